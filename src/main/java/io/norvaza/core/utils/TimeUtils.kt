/*
 * Converts between milliseconds, seconds, minutes and hours, formats durations, dates, times and
 * GMT offsets for display, parses and formats UTC date strings, and works out ages and the date 18
 * years back. The object holds one piece of shared mutable state, timeFormat. getTimeString reads
 * it on every call to choose 12- or 24-hour output, so setting it changes later results
 * everywhere. The display helpers use the device's default time zone, while getDate and
 * getUtcDateString work in UTC with English names. Most formatters take a nullable Date and return
 * null for null rather than failing.
 */
package io.norvaza.core.utils

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import io.norvaza.core.R
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.enumes.TimeFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.time.Duration.Companion.milliseconds

object TimeUtils {


    const val GMT = "GMT"
    private const val MINS_IN_HOUR = 60
    private const val SECONDS_IN_MIN = 60
    private const val MILLS_IN_SECOND = 1000L
    private const val MILLS_IN_HOUR = MILLS_IN_SECOND * SECONDS_IN_MIN * MINS_IN_HOUR
    const val HYPHENFORMAT = "yyyy-MM-dd"
    const val SPACLESSFORMAT = "yyyyMMddHHmmss"
    const val TFORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    const val RETAIL_EXPIRATION_FORMAT = "dd/MM/yyyy HH:mm"
    private const val PLUS = "+"
    private const val MINUS = "-"
    private const val MINUTES = ":00"
    /**
     * Whole-hour offsets from -12 to 14 inclusive, 27 values, each of which getTimeZoneString can
     * turn into a GMT id.
     */
    val timeZones = (-12..14).toList()
    private const val EMPTY_STRING = ""
    /**
     * Renaming the accessors to timeFormat on the JVM keeps them from clashing with the explicit
     * getTimeFormat and setTimeFormat functions below, which would otherwise compile to the same
     * signatures.
     */
    @get:JvmName("timeFormat") @set:JvmName("timeFormat")
    var timeFormat: TimeFormat = SettingsRepository.DEFAULT_TIME_FORMAT

    /** The function forms in which screens read and set [timeFormat]. */
    fun getTimeFormat(): TimeFormat = timeFormat

    fun setTimeFormat(format: TimeFormat) {
        timeFormat = format
    }

    /**
     * Parses the minute count with toInt, which throws on text that is not an integer, and null
     * input gives null. For example "125" gives 125 % 60 = 5 and the string "2h 5m", while "45"
     * stays "45m".
     */
    fun getHourMin(mins: String?): String? {
        return mins?.let {
            val min = it.toInt()
            val minVal = min % MINS_IN_HOUR
            val minString = "${minVal}m"

            // At a whole hour the minute part is dropped but the space stays, so "120" gives "2h "
            // with a trailing space.
            if (min >= MINS_IN_HOUR) {
                "${min / MINS_IN_HOUR}h ${if (minVal != 0) minString else EMPTY_STRING}"
            } else {
                minString
            }
        }
    }

    /**
     * Uses the same layout as the string overload, starting from milliseconds truncated to whole
     * minutes: 5,430,000 ms is 90 minutes and gives "1h 30m", and 59,999 ms gives "0m".
     */
    fun getHourMin(mills: Long): String {
        val mins = millsToMins(mills)
        val minVal = mins % MINS_IN_HOUR
        val minString = "${minVal}m"

        return if (mins >= MINS_IN_HOUR) {
            "${mins / MINS_IN_HOUR}h ${if (minVal != 0) minString else EMPTY_STRING}"
        } else {
            minString
        }

    }

    /**
     * Under one hour the result is mm:ss, and from one hour on it is h:mm:ss with an unpadded hour
     * count. For example 3,725,000 ms is 3725 seconds, which gives 1 hour, 62 % 60 = 2 minutes and
     * 5 seconds, so "1:02:05", while 125,000 ms gives "02:05".
     */
    fun getHourMinSec(mills: Long): String {
        val sec = millsToSecond(mills)
        val totalMins = sec / SECONDS_IN_MIN
        return if (mills < MILLS_IN_HOUR) {
            String.format("%02d:%02d", totalMins, sec % SECONDS_IN_MIN)
        } else {
            String.format("%01d:%02d:%02d", sec / 3600, totalMins % MINS_IN_HOUR, sec % SECONDS_IN_MIN)
        }
    }

    fun getDateStringFromSeconds(sec: Int?): String? {
        return sec?.let {
            getShortMonthDateString(Date(secondToMills(it)))
        }
    }

    fun getDateFromSeconds(sec: Int?): Date? {
        return sec?.let {
            Date(secondToMills(it))
        }
    }

    /**
     * Integer division truncates toward zero, so 1,999 ms counts as 1 second.
     */
    fun millsToSecond(mills: Long): Int {
        return (mills / MILLS_IN_SECOND).toInt()
    }

    fun millsToHour(mills: Long): Int {
        return (mills / MILLS_IN_HOUR).toInt()
    }

    /**
     * Divides by 60 and then by 1000; with integer division this equals dividing by 60,000, so
     * 119,999 ms gives 1 minute.
     */
    fun millsToMins(mills: Long): Int {
        return (mills / SECONDS_IN_MIN / MILLS_IN_SECOND).toInt()
    }

    /**
     * Parses in UTC with English names, so a string with no zone in it, such as one in TFORMAT, is
     * read as UTC. A new formatter per call means no SimpleDateFormat instance, which is not
     * thread-safe, is shared between threads. Unparseable text makes parse throw ParseException
     * rather than return null.
     */
    fun getDate(date: String, format: String): Date? {
        val simpleDateFormat = SimpleDateFormat(format, Locale.ENGLISH)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return simpleDateFormat.parse(date)
    }

    /**
     * Formats in UTC with English month and day names, the reverse of [getDate].
     */
    fun getUtcDateString(date: Date, format: String): String {
        val simpleDateFormat = SimpleDateFormat(format, Locale.ENGLISH)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return simpleDateFormat.format(date)
    }

    /**
     * Reads the shared timeFormat on each call: TWELVE_HOUR gives output such as "03:07 PM" and
     * any other value gives "15:07". Both use the device time zone and US markers.
     */
    fun getTimeString(date: Date?): String? {
        return if (timeFormat == TimeFormat.TWELVE_HOUR) {
            get12HourString(date)
        } else {
            get24HourString(date)
        }
    }

    /**
     * Returns an empty string when the device uses 24-hour time; otherwise it returns the AM or PM
     * marker for the current moment, not for any given date.
     */
    fun getAmPmString(context: Context): String {
        return if (DateFormat.is24HourFormat(context)) {
            EMPTY_STRING
        } else {
            SimpleDateFormat("a", Locale.US).format(Date())!!
        }
    }

    private fun get12HourString(date: Date?): String? {
        return date?.let {
            val sdf = SimpleDateFormat("hh:mm a", Locale.US)
            sdf.format(it)
        }
    }

    private fun get24HourString(date: Date?): String? {
        return date?.let {
            val sdf = SimpleDateFormat("HH:mm", Locale.US)
            sdf.format(it)
        }
    }

    fun getDayString(date: Date?): CharSequence? {
        return date?.let {
            android.text.format.DateFormat.format("dd", it)
        }
    }

    fun getDateString(date: Date?): CharSequence? {
        return date?.let {
            android.text.format.DateFormat.format("dd/MM/yyyy", it)
        }
    }

    /**
     * Formats as abbreviated month, two-digit day and year in the device locale, or returns an
     * empty string for null.
     */
    fun getShortMonthDateString(date: Date?): String {
        var dateString = date?.let {
            android.text.format.DateFormat.format("MMM dd, yyyy", it)
        }?.toString() ?: EMPTY_STRING

        // Some locales give a lowercase month abbreviation, so only the first character is
        // title-cased and the rest is kept as formatted.
        if (dateString.isNotEmpty()) {
            dateString = dateString[0].run {
                if (isLowerCase()) this.titlecase(Locale.ROOT) else this.toString()
            } + dateString.substring(1)
        }

        return dateString
    }


    fun getMonthFirstDateString(date: Date?): CharSequence? {
        return date?.let {
            android.text.format.DateFormat.format("MM/dd/yyyy", it)
        }
    }

    fun getWeekdayDateString(date: Date?): CharSequence? {
        return date?.let {
            android.text.format.DateFormat.format("E, MMM dd", it)
        }
    }

    /**
     * Adds the localized today text and a comma in front when the date falls on the current day in
     * the device time zone; other dates get only the short month form.
     */
    fun getTodayDateString(context: Context, date: Date?): String? {
        return date?.let {
            val calendar = Calendar.getInstance()
            calendar.time = it
            if (DateUtils.isToday(calendar.timeInMillis)) {
                context.getString(R.string.today) + ", " + getShortMonthDateString(date)
            } else {
                getShortMonthDateString(date)
            }
        }
    }

    /**
     * Fills the last-active resource string with two arguments. The first is the localized today
     * text or the short month date. The second is the time from getTimeString, which follows the
     * shared timeFormat.
     */
    fun getTodayDateString2(context: Context, date: Date?): String? {
        return date?.let {
            val calendar = Calendar.getInstance()
            calendar.time = it
            context.getString(
                R.string.last_active_usage_time_text,
                if (DateUtils.isToday(calendar.timeInMillis)) {
                    context.getString(R.string.today)
                } else {
                    getShortMonthDateString(date)
                },
                getTimeString(date)
            )
        }
    }

    fun getTimeZone(timezone: String): TimeZone {
        return TimeZone.getTimeZone(timezone) ?: TimeZone.getDefault()
    }

    fun getTimeZone(timezone: Int): TimeZone {
        return getTimeZone(getTimeZoneString(timezone))
    }


    /**
     * Builds ids such as "GMT+05:00" from 5, "GMT-03:00" from -3 and "GMT+10:00" from 10; zero
     * counts as positive and gives "GMT+00:00". Single digits get a leading zero and the minutes
     * are always zero, so half-hour offsets cannot be expressed.
     */
    fun getTimeZoneString(timezone: Int): String {
        return "${GMT}${if (timezone >= 0) PLUS else MINUS}" +
                "${if (abs(timezone) <= 9) "0" else EMPTY_STRING}" +
                "${abs(timezone)}${MINUTES}"
    }

    /**
     * Uses the offset at the current moment, so daylight saving time is included, and inWholeHours
     * truncates toward zero: +5:30 gives 5 and -3:30 gives -3.
     */
    fun getTimeZoneInteger(timeZone: TimeZone): Int {
        val offsetInMillis = timeZone.getOffset(Calendar.getInstance().timeInMillis)
        return offsetInMillis.milliseconds.inWholeHours.toInt()
    }

    fun getLocalTimeZone(): Int {
        val timeZone = TimeZone.getDefault()
        return getTimeZoneInteger(timeZone)
    }

    fun getCurrentTime() = System.currentTimeMillis()


    /**
     * Counts the difference in calendar years in the device time zone, less one if this year's
     * birthday has not come yet.
     */
    fun calculateAge(dateOfBirth: Date): Int {
        val currentDate = Date(System.currentTimeMillis())
        val dob = Calendar.getInstance()
        dob.time = dateOfBirth
        val now = Calendar.getInstance()
        now.time = currentDate

        var age = now.get(Calendar.YEAR) - dob.get(Calendar.YEAR)

        // The birthday is not yet reached when its month is later, or the month is the same and
        // the day is later. Born on the 20th and checked on the 19th of that month, the year
        // difference drops by one; on the 20th it stays.
        if (dob.get(Calendar.MONTH) > now.get(Calendar.MONTH) ||
            (dob.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                    dob.get(Calendar.DAY_OF_MONTH) > now.get(Calendar.DAY_OF_MONTH))
        ) {
            age--
        }

        return age
    }

    /**
     * Moves the current date back 18 years, keeps the time of day, and returns epoch milliseconds.
     */
    fun get18YearsAgoDate(): Long {
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTimeMillis

        val year = calendar.get(Calendar.YEAR) - 18
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // Calendar is lenient by default, and the year 18 before a leap year is never a leap year,
        // so the 29th of February rolls over to the 1st of March.
        calendar.set(year, month, day)

        return calendar.timeInMillis
    }
    /**
     * Returns month, day and year minus 18, with the month zero-based as Calendar.MONTH gives it;
     * the day is not rolled over as in get18YearsAgoDate.
     */
    fun get18YearsAgoMonthDayYear(): Triple<Int, Int, Int> {
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTimeMillis

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        return Triple(month, day, year - 18)
    }
    /**
     * A null date means now, and the month in the triple is zero-based.
     */
    fun getCurrentMonthDayYear(currentDate : Date?): Triple<Int, Int, Int> {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentDate?.time ?: System.currentTimeMillis()

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        return Triple(month, day, year )
    }

    fun isLeapYear(year: Int): Boolean {
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
    }

    /**
     * Reads first as a one-based month and subtracts one for Calendar, second as the day and third
     * as the year; the time of day stays the current time.
     */
    fun getDateFromTriple(triple: Triple<Int, Int, Int>) : Date {
        val calendar = Calendar.getInstance()
        calendar.set(triple.third, triple.first - 1, triple.second)
        return calendar.time
    }

    /**
     * MILLS_IN_HOUR is a Long, so the product is computed as a Long: 24 hours gives 86,400,000.
     */
    fun hoursToMills(hours: Int): Long {
        return hours * MILLS_IN_HOUR
    }

    fun minsToMills(mins: Int): Long {
        return mins * SECONDS_IN_MIN * MILLS_IN_SECOND
    }

    fun secondToMills(sec: Int): Long {
        return sec * MILLS_IN_SECOND
    }
}
