/*
 * Deletes one reminder through ReminderDataSource.Remote; the data source, token and profileId are
 * ReminderApiHelper overrides, while reminderId is private to this request.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.source.reminder.ReminderDataSource
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse
import timber.log.Timber

class DeleteReminderApiHelper(
    override val remoteDataSource: ReminderDataSource.Remote,
    override val token: String,
    override val profileId: Int,
    private val reminderId: String
) : ReminderApiHelper<EmptyResponse> {
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        // also logs every response, success or error alike, and returns it unchanged.
        return remoteDataSource.deleteReminder(token, profileId, reminderId).also {
            Timber.tag("ReminderApiHelper").d(it.toString())
        }
    }
}
