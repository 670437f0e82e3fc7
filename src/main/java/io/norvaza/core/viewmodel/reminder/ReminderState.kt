/*
 * Holds reminder screen state: a loading flag, optional string resource ids for an icon message
 * and a message, the reminder list, and an error.
 */
package io.norvaza.core.viewmodel.reminder

import androidx.annotation.StringRes
import io.norvaza.core.error.DataErrorType
import io.norvaza.data.ReminderWithDateUIModel
import kotlin.random.Random

data class ReminderState(
    val isLoading: Boolean = false,
    @StringRes val iconMessage: Int? = null,
    @StringRes val message: Int? = null,
    val reminders: List<ReminderWithDateUIModel.ReminderUi>? = null,
    val error: DataErrorType? = null,
) {
    // Intentionally never equal to any other instance, with a random hash code
    override fun hashCode(): Int {
        return Random.nextInt()
    }

    /**
     * Returning false even for the same instance means any equals check reports every state as
     * changed.
     */
    override fun equals(other: Any?): Boolean {
        return false
    }
}
