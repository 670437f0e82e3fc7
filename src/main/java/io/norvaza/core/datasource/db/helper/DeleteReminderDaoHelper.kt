/*
 * Save helper that hands the given String to the local reminder source's deleteReminder; the value
 * is chosen per call.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.datasource.source.reminder.ReminderDataSource

class DeleteReminderDaoHelper(private val localDataSource: ReminderDataSource.Local) : SaveDaoHelper<String> {
    override suspend fun save(data: String) {
        localDataSource.deleteReminder(data)
    }
}
