/*
 * Implements the remote reminder contract by handing every call to the injected ReminderApi. Each
 * of the five methods passes its arguments unchanged to the same-named API method and returns that
 * NetworkResponse as is, so success and error cases reach the caller untouched. No state is kept
 * between calls.
 */
package io.norvaza.core.datasource.source.reminder

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.api.ReminderApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.request.ReminderRequest
import io.norvaza.data.response.ReminderAddedResponse
import io.norvaza.data.response.base.EmptyResponse
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.base.ItemResponse
import io.norvaza.data.response.item.ReminderItem
import javax.inject.Inject

/**
 * The javax.inject constructor lets the injector supply the ReminderApi this class forwards to.
 */
class RetrofitReminderDataSource @Inject constructor(
    private val reminderApi: ReminderApi,
) : ReminderDataSource.Remote {
    /**
     * Returns the API's response directly; no mapping of ReminderItem happens here.
     */
    override suspend fun getReminder(
        token: String,
        profileId: Int,
        reminderId: String
    ): NetworkResponse<ItemResponse<ReminderItem>, ResponseError> {
        return reminderApi.getReminder(token, profileId, reminderId)
    }

    /**
     * The ReminderRequest body goes to the API unchanged, and its ReminderAddedResponse comes back
     * as is.
     */
    override suspend fun addReminder(
        token: String,
        profileId: Int,
        reminder: ReminderRequest
    ): NetworkResponse<ReminderAddedResponse, ResponseError> {
        return reminderApi.addReminder(token, profileId, reminder)
    }

    /**
     * Forwards token, profile id and reminder id in the same order the API takes them.
     */
    override suspend fun deleteReminder(
        token: String,
        profileId: Int,
        reminderId: String
    ): NetworkResponse<EmptyResponse, ResponseError> {
        return reminderApi.deleteReminder(token, profileId, reminderId)
    }

    /**
     * Clears by profile only, so no reminder id is needed.
     */
    override suspend fun clearAll(
        token: String,
        profileId: Int,
    ): NetworkResponse<EmptyResponse, ResponseError> {
        return reminderApi.clearAll(token, profileId)
    }

    /**
     * Offset and limit are forwarded as given; this class adds no paging logic of its own.
     */
    override suspend fun getRemindersRange(
        token: String,
        profileId: Int,
        offset: Int,
        limit: Int
    ): NetworkResponse<ItemListResponse<ReminderItem>, ResponseError> {
        return reminderApi.getRemindersRange(token, profileId, offset, limit)
    }
}
