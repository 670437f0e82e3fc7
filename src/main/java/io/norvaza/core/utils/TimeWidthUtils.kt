/*
 * Maps durations to proportional widths, defaultTime milliseconds per defaultWidth, and builds
 * evenly spaced time ticks.
 */
package io.norvaza.core.utils

import java.util.Calendar
import java.util.Date
import kotlin.math.abs

class TimeWidthUtils(val defaultWidth: Int, val defaultTime: Long = 1) {

    fun getWidth(duration: Long) =
        (duration.toDouble() / defaultTime * defaultWidth).toInt()

    fun getWidth(startTime: Long, endTime: Long) =
        getWidth(abs(endTime - startTime))

    fun getWidth(startTime: Date, endTime: Date) =
        getWidth(startTime.time, endTime.time)

    fun createDiscreteTimeList(startTime: Date, length: Int): List<Date> {
        val result = Calendar.getInstance()
        result.time = startTime
        // Shifts the minute back by its remainder modulo millsToMins(defaultTime); seconds stay.
        result.add(
            Calendar.MINUTE,
            -(result.get(Calendar.MINUTE) % TimeUtils.millsToMins(defaultTime))
        )

        val list = ArrayList<Date>(length)
        for (i in 0 until length) {
            result.add(Calendar.MILLISECOND, defaultTime.toInt())
            list.add(result.time)
        }
        // The unrounded start goes first, giving length + 1 dates.
        list.add(0, startTime)
        return list
    }

}
