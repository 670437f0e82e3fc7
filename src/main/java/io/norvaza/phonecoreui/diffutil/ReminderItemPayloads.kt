/*
 * Diff payload telling a reminder list item to refresh its icon state.
 */
package io.norvaza.phonecoreui.diffutil

sealed interface ReminderItemPayloads {
    class UpdateIcon(val isReminder: Boolean, val isLive: Boolean) : ReminderItemPayloads
}
