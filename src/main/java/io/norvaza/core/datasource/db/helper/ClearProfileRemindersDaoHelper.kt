/*
 * Save helper whose Int argument is handed straight to the local reminder source's
 * clearProfileReminders; save returns nothing.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.datasource.source.reminder.ReminderDataSource

class ClearProfileRemindersDaoHelper(private val localDataSource: ReminderDataSource.Local) : SaveDaoHelper<Int> {
    override suspend fun save(data: Int) {
        localDataSource.clearProfileReminders(data)
    }
}
