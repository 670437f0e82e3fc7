/*
 * Declares creation, deletion and reading of reminders, both as suspend calls and as Flows.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.Reminder
import kotlinx.coroutines.flow.Flow

interface ReminderRepo {

    suspend fun createReminder(programUi: ProgramUi): StatefulData<ProgramUi>

    /**
     * Deletion takes a String rather than a Reminder, and that String type is returned.
     */
    suspend fun deleteReminder(reminder: String): StatefulData<String>

    suspend fun getProfileReminders(fetch: Boolean): StatefulData<List<Reminder>>

    suspend fun getProfileRemindersFlow(): Flow<List<Reminder>>

    suspend fun getReminderAmount(): Int

    fun getRemindersFlow(): Flow<List<Reminder>>

    /**
     * A mutable flag declared beside the reminder data, with storage left to implementations.
     */
    var isFirstReminder: Boolean
}
