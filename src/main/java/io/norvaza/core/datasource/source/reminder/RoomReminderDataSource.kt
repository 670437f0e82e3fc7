/*
 * Implements the local reminder contract by delegating each call to the injected ReminderDao. Only
 * getProfileReminders reshapes a result, reading the reminders list from the DAO's
 * profile-and-reminders object; every other method returns the DAO result directly.
 */
package io.norvaza.core.datasource.source.reminder

import io.norvaza.core.datasource.db.dao.ReminderDao
import io.norvaza.data.entity.Reminder
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class RoomReminderDataSource @Inject constructor(
    private val reminderDao: ReminderDao,
) : ReminderDataSource.Local {
    override suspend fun clearProfileReminders(profileId: Int) {
        reminderDao.clearProfileReminders(profileId)
    }

    override suspend fun addReminder(data: Reminder) {
        reminderDao.insert(data)
    }

    /**
     * Returns reminders for all profiles, with no profile filter.
     */
    override suspend fun getAll(): List<Reminder> = reminderDao.getAll()

    override suspend fun getProfileReminders(profileId: Int): List<Reminder> {
        // The DAO returns a profile paired with its reminders, and only the reminders list is
        // passed on.
        return reminderDao.getProfileAndReminders(profileId).reminders
    }

    override fun getProfileRemindersFlow(profileId: Int): Flow<List<Reminder>> {
        // The declared return type means the DAO flow already emits reminder lists, so no mapping
        // is applied.
        return reminderDao.getProfileAndRemindersFlow(profileId)
    }

    override suspend fun deleteReminder(reminder: String) {
        reminderDao.deleteReminder(reminder)
    }

    override suspend fun updateProfileRemindersCache(profileId: Int, reminders: List<Reminder>) {
        // Named arguments keep profile id and list bound to the right DAO parameters if their
        // order changes.
        reminderDao.updateProfileRemindersCache(profileId = profileId, reminders = reminders)
    }
}
