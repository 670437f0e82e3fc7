/*
 * Returns the local data source's reminders Flow for the profile id fixed at construction, so
 * load() yields a stream to collect rather than a plain list.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.source.reminder.ReminderDataSource
import io.norvaza.data.entity.Reminder
import kotlinx.coroutines.flow.Flow

class ProfileRemindersFlowDaoHelper(
    private val localDataSource: ReminderDataSource.Local,
    private val profileId: Int
) : LoadDaoHelper<Flow<List<Reminder>>> {
    override suspend fun load() = localDataSource.getProfileRemindersFlow(profileId)
}
