/*
 * Load helper bound to one profileId at construction; each load asks the local reminder source
 * again for that profile's reminders.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.source.reminder.ReminderDataSource
import io.norvaza.data.entity.Reminder

class GetProfileRemindersDaoHelper(private val localDataSource: ReminderDataSource.Local, private val profileId: Int) :
    LoadDaoHelper<List<Reminder>> {
    override suspend fun load(): List<Reminder> {
        return localDataSource.getProfileReminders(profileId)
    }
}
