/*
 * Defines the items of a reminder list under one sealed type, so a single list can hold both
 * reminder rows and date entries. ReminderUi carries program data mapped to JSON keys through
 * Gson's SerializedName, and it implements ProgramInfoUiHolder and Serializable. isLive has no
 * annotation, so Gson uses its property name, and isReminder defaults to true. ReminderDate wraps
 * a start time and overrides equality so that entries compare by calendar day.
 */
package io.norvaza.data

import com.google.gson.annotations.SerializedName
import io.norvaza.data.interfaces.ProgramInfoUiHolder
import java.io.Serializable
import java.util.Calendar
import java.util.Date

sealed class ReminderWithDateUIModel {
    data class ReminderUi(
        @SerializedName("id")
        override val id: String,
        @SerializedName("epg_title")
        override val liveTvTitle: String,
        @SerializedName("epg_image_url")
        override val imageUrl: String?,
        @SerializedName("program_title")
        override val programTitle: String?,
        @SerializedName("program_description")
        override val programDescription: String?,
        @SerializedName("start_time")
        override val startTime: Date?,
        @SerializedName("stop_time")
        override val stopTime: Date?,
        override val isLive: Boolean,
        @SerializedName("epg_id")
        val liveTvId: String,
        override val isReminder: Boolean = true
    ) : ReminderWithDateUIModel(), ProgramInfoUiHolder, Serializable

    data class ReminderDate(
        val startTime: Date
    ) : ReminderWithDateUIModel() {
        // Two dates count as equal when they share the same day of the month
        override fun equals(other: Any?): Boolean {
            if (other is ReminderDate) {
                val thisCalendar = Calendar.getInstance()
                thisCalendar.time = startTime
                val otherCalendar = Calendar.getInstance()
                otherCalendar.time = other.startTime
                // Both calendars read the day in the device's default time zone, so the same Date
                // can land on different days on devices in different zones.
                return thisCalendar.get(Calendar.DAY_OF_MONTH) == otherCalendar.get(Calendar.DAY_OF_MONTH)
            }
            return false
        }

        override fun hashCode(): Int {
            val calendar = Calendar.getInstance()
            calendar.time = startTime
            // This returns 1 to 31, the same field that equals compares, so equal dates always
            // share a hash code.
            return calendar.get(Calendar.DAY_OF_MONTH)
        }
    }
}
