package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.source.reminder.ReminderDataSource
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

/**
 * A helper for [ReminderApiHelper] to initialize the response it holds.
 *
 * @param remoteDataSource the source to clear the profile reminders with
 * @param token to provide with the value [token]
 * @param profileId the profile whose reminders are cleared
 */
internal class ClearProfileRemindersApiHelper(
    override val remoteDataSource: ReminderDataSource.Remote,
    override val token: String,
    override val profileId: Int
) : ReminderApiHelper<EmptyResponse> {

    /**
     * Unlike AddReminderApiHelper, this result is returned without being logged.
     */
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> =
        remoteDataSource.clearAll(token, profileId)
}
