/*
 * Saves a profile's reminder list by handing it, with the profile id fixed at construction, to the
 * local data source's updateProfileRemindersCache, and returns that call's result.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.datasource.source.reminder.ReminderDataSource
import io.norvaza.data.entity.Reminder

class SaveRemindersDaoHelper(
    private val localDataSource: ReminderDataSource.Local,
    private val profileId: Int
) : SaveDaoHelper<List<Reminder>> {

    override suspend fun save(data: List<Reminder>) =
        localDataSource.updateProfileRemindersCache(profileId, data)
}
