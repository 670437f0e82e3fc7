/*
 * Lists, fetches, adds and deletes reminders under a profile id, and every call sends the token
 * and X-API-PROFILE. Path placeholders are named through the private constants in the companion
 * object. Changing a constant changes which placeholder a parameter fills.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.request.ReminderRequest
import io.norvaza.data.response.ReminderAddedResponse
import io.norvaza.data.response.base.EmptyResponse
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.base.ItemResponse
import io.norvaza.data.response.item.ReminderItem
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ReminderApi {

    /**
     * Placeholders are bound by name, not by parameter order: limit fills the first segment and
     * offset the second, the reverse of the InfoApi ranges. Each item may be null.
     */
    @GET("reminders/items/{limit}/{offset}")
    suspend fun getRemindersRange(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path(OFFSET) offset: Int,
        @Path(LIMIT) limit: Int
    ): NetworkResponse<ItemListResponse<ReminderItem>, ResponseError>

    /**
     * getReminder uses this same path with GET and returns the reminder wrapped in an ItemResponse
     * rather than a list.
     */
    @DELETE("reminders/{reminder_id}")
    suspend fun deleteReminder(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path(REMINDER_ID) reminderId: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * The literal all segment has the same shape as reminders/{reminder_id}. This request
     * therefore reaches the same URL as deleteReminder with an id of all.
     */
    @DELETE("reminders/all")
    suspend fun clearAll(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

    @GET("reminders/{reminder_id}")
    suspend fun getReminder(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path(REMINDER_ID) reminderId: String
    ): NetworkResponse<ItemResponse<ReminderItem>, ResponseError>

    /**
     * Posts a ReminderRequest body and returns a ReminderAddedResponse.
     */
    @POST("reminders")
    suspend fun addReminder(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Body body: ReminderRequest
    ): NetworkResponse<ReminderAddedResponse, ResponseError>

    companion object {

        // These values must match the {limit} and {offset} placeholders exactly. When the method
        // is parsed, Retrofit rejects a @Path name that has no matching placeholder.
        private const val LIMIT = "limit"
        private const val OFFSET = "offset"

        // Shared by deleteReminder and getReminder, so both bind to the same {reminder_id}
        // placeholder.
        private const val REMINDER_ID = "reminder_id"

    }
}
