/*
 * Room access to reminders, linked to profiles through reminderProfileId. Whole-cache and
 * per-profile replacements each run clear, then insert, inside one transaction. Reads return all
 * reminders, one profile's reminders as a Flow, a profile with its reminders, or one reminder by
 * program.
 */
package io.norvaza.core.datasource.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.datasource.db.dao.base.BaseDownloadDao
import io.norvaza.core.datasource.db.dao.base.delete.BaseClearAllDao
import io.norvaza.data.entity.Reminder
import io.norvaza.data.relation.reminder.ProfileAndReminders
import kotlinx.coroutines.flow.Flow

@Dao
interface ReminderDao : BaseDownloadDao<Reminder>, BaseClearAllDao {

    @Transaction
    suspend fun updateReminderCache(reminders: List<Reminder>) {
        clear()
        insert(reminders)
    }

    /**
     * Only the given profile's rows are removed first, so reminders of other profiles survive. The
     * inserted list is not checked against profileId.
     */
    @Transaction
    suspend fun updateProfileRemindersCache(profileId: Int, reminders: List<Reminder>) {
        clearProfileReminders(profileId)
        insert(reminders)
    }

    /**
     * This is an inner join, so reminders come back only while their profile row exists. The Flow
     * re-emits when either table changes.
     */
    @Query(
        """
                SELECT * FROM Reminder
                JOIN Profile ON Reminder.reminderProfileId = Profile.userId
                WHERE Profile.userId = :id 
                """
    )
    fun getProfileAndRemindersFlow(id: Int): Flow<List<Reminder>>

    @Transaction
    @Query(
        """
                SELECT * FROM Profile
                LEFT JOIN Reminder ON Profile.userId = Reminder.reminderProfileId
                WHERE Profile.userId = :id"""
    )
    suspend fun getProfileAndReminders(id: Int): ProfileAndReminders

    @Query("SELECT * FROM Reminder")
    override suspend fun getAll(): List<Reminder>

    /**
     * Matches reminderProgramId, not the reminder's own id, which is what deleteReminder uses.
     */
    @Query(
        """
                SELECT * FROM Reminder 
                WHERE reminderProgramId = :id
                """
    )
    suspend fun getReminder(id: Int): Reminder

    @Query("DELETE FROM Reminder WHERE id = :reminderId")
    suspend fun deleteReminder(reminderId: String)

    @Query("DELETE FROM Reminder")
    override suspend fun clear()

    @Query("DELETE FROM Reminder WHERE reminderProfileId = :profileId")
    suspend fun clearProfileReminders(profileId: Int)
}
