/*
 * Checks TimeUtils' duration text, its 12- and 24-hour time-of-day text, its whole-hour GMT zone
 * strings and its age count. TimeUtils holds the time format as shared state and the time tests
 * change the JVM default zone. restore() therefore puts both back after every test, so no test
 * depends on the order the tests run in.
 */
package io.norvaza.core.utils

import io.norvaza.data.enumes.TimeFormat
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeUtilsTest {

    /**
     * Captured when the test instance is created, before any test changes the default zone.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restore() {
        TimeZone.setDefault(zone)
        TimeUtils.timeFormat = TimeFormat.TWELVE_HOUR
    }

    @Test
    fun durationsAreWrittenInHoursMinutesAndSeconds() {
        // 125 000 ms is 2 min 5 s and is written without an hour part. 3 725 000 ms is 1 h 2 min 5
        // s, and the hour gets no leading zero.
        assertEquals("02:05", TimeUtils.getHourMinSec(125_000))
        assertEquals("1:02:05", TimeUtils.getHourMinSec(3_725_000))
        // The String overload takes minutes (90 gives 1h 30m). The Long overload takes
        // milliseconds (45 * 60 000 gives 45m, with the zero hour part dropped).
        assertEquals("1h 30m", TimeUtils.getHourMin("90"))
        assertEquals("45m", TimeUtils.getHourMin(45 * 60_000L))
    }

    @Test
    fun timesOfDayFollowTheChosenFormat() {
        // UTC is set so that parsing and formatting use one known zone, and 15:05 is not shifted
        // by the machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val date = TimeUtils.getDate("2024-01-01T15:05:00", TimeUtils.TFORMAT)
        TimeUtils.setTimeFormat(TimeFormat.TWELVE_HOUR)
        assertEquals("03:05 PM", TimeUtils.getTimeString(date))
        TimeUtils.timeFormat = TimeFormat.TWENTY_FOUR_HOUR
        assertEquals("15:05", TimeUtils.getTimeString(date))
    }

    @Test
    fun timeZonesAreWholeHourGmtOffsets() {
        assertEquals("GMT+05:00", TimeUtils.getTimeZoneString(5))
        assertEquals("GMT-10:00", TimeUtils.getTimeZoneString(-10))
        assertEquals(-3, TimeUtils.getTimeZoneInteger(TimeUtils.getTimeZone(-3)))
    }

    @Test
    fun ageCountsOnlyTheBirthdaysAlreadyReached() {
        // The kids' profile gate reads this age: a birthday tomorrow is not a year yet.
        val birth = Calendar.getInstance().apply { add(Calendar.YEAR, -12); add(Calendar.DAY_OF_MONTH, 1) }
        assertEquals(11, TimeUtils.calculateAge(birth.time))
        // Moving the birth date two days back puts the twelfth birthday in the past, so the age
        // becomes 12.
        birth.add(Calendar.DAY_OF_MONTH, -2)
        assertEquals(12, TimeUtils.calculateAge(birth.time))
    }
}
