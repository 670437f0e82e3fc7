package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.source.reminder.ReminderDataSource
import io.norvaza.core.error.ResponseError
import io.norvaza.data.request.ReminderRequest
import io.norvaza.data.response.ReminderAddedResponse
import timber.log.Timber

/**
 * A helper for [ReminderApiHelper] to initialize the response it holds.
 *
 * @param remoteDataSource the source to request from
 * @param token The token to request content with
 * @param profileId The profileId to request content with
 * @param reminder The [ReminderRequest] to add
 */
internal class AddReminderApiHelper(
    override val remoteDataSource: ReminderDataSource.Remote,
    override val token: String,
    override val profileId: Int,
    private val reminder: ReminderRequest
) : ReminderApiHelper<ReminderAddedResponse> {

    /**
     * The response goes to the debug log, success or error alike. It is then returned unchanged by
     * also.
     */
    override suspend fun load(): NetworkResponse<ReminderAddedResponse, ResponseError> =
        remoteDataSource.addReminder(token, profileId, reminder).also {
            // The log tag names the ReminderApiHelper interface rather than this class.
            Timber.tag("ReminderApiHelper").d(it.toString())
        }
}
