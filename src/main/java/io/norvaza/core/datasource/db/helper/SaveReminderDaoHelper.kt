/*
 * Saves a single reminder by delegating to the local data source's addReminder and returning that
 * call's result unchanged.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.datasource.source.reminder.ReminderDataSource
import io.norvaza.data.entity.Reminder

class SaveReminderDaoHelper(
    private val localDataSource: ReminderDataSource.Local
) : SaveDaoHelper<Reminder> {

    override suspend fun save(data: Reminder) = localDataSource.addReminder(data)
}
