/*
 * Extends ApiHelper with a required profile id, token and ReminderDataSource.Remote that every
 * implementation must expose.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.source.reminder.ReminderDataSource

interface ReminderApiHelper<T: Any> : ApiHelper<T> {
    val profileId: Int
    val token: String
    val remoteDataSource: ReminderDataSource.Remote
}
