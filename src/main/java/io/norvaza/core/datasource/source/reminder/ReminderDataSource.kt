/*
 * Splits reminder access into Local and Remote contracts that both extend the empty
 * ReminderDataSource, so either can be referred to by that one type. Local works on Reminder
 * entities keyed by an Int profile id. Remote takes a token and profile id on every call and
 * returns NetworkResponse values whose error type is ResponseError, so callers must handle both
 * success and error cases of each response.
 */
package io.norvaza.core.datasource.source.reminder

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.entity.Reminder
import io.norvaza.data.request.ReminderRequest
import io.norvaza.data.response.ReminderAddedResponse
import io.norvaza.data.response.base.EmptyResponse
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.base.ItemResponse
import io.norvaza.data.response.item.ReminderItem
import kotlinx.coroutines.flow.Flow

interface ReminderDataSource {
    interface Local : ReminderDataSource {
        suspend fun getAll(): List<Reminder>

        suspend fun clearProfileReminders(profileId: Int)
        suspend fun addReminder(data: Reminder)
        suspend fun getProfileReminders(profileId: Int): List<Reminder>
        /**
         * Unlike getProfileReminders, this returns a Flow that callers collect to observe the
         * profile's reminders.
         */
        fun getProfileRemindersFlow(profileId: Int): Flow<List<Reminder>>
        /**
         * Takes only a reminder id string, with no profile id, unlike the remote deleteReminder.
         */
        suspend fun deleteReminder(reminder: String)
        /**
         * Receives the profile id together with a whole list of reminders for that profile.
         */
        suspend fun updateProfileRemindersCache(profileId: Int, reminders: List<Reminder>)
    }

    interface Remote : ReminderDataSource {
        /**
         * Each remote method takes the token and profile id first, in that order.
         */
        suspend fun clearAll(
            token: String,
            profileId: Int
        ): NetworkResponse<EmptyResponse, ResponseError>

        suspend fun getReminder(
            token: String,
            profileId: Int,
            reminderId: String
        ): NetworkResponse<ItemResponse<ReminderItem>, ResponseError>

        suspend fun deleteReminder(
            token: String,
            profileId: Int,
            reminderId: String
        ): NetworkResponse<EmptyResponse, ResponseError>

        suspend fun addReminder(
            token: String,
            profileId: Int,
            reminder: ReminderRequest
        ): NetworkResponse<ReminderAddedResponse, ResponseError>

        /**
         * Offset and limit select a range of reminders instead of the full set.
         */
        suspend fun getRemindersRange(
            token: String,
            profileId: Int,
            offset: Int,
            limit: Int
        ): NetworkResponse<ItemListResponse<ReminderItem>, ResponseError>
    }
}
