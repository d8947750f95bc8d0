/*
 * Singleton of formatting and comparison helpers: short date and hour strings, a day offset from
 * now, and expiry checks on a month and two-digit year.
 */
package com.lanroren.catalogue.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    private val DATE_FORMAT = SimpleDateFormat("dd/MM/yy", Locale.getDefault())
    const val BIRTHDAY_PATTERN = "yyyyMMdd"
    /**
     * Formatted once, when the object is first initialized, so it keeps that moment's time.
     */
    val timestampISO8601: String = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'+01:00'",
        Locale.getDefault()
    ).format(
        Date()
    )

    fun dayMonthYearFormat(date: Date?): String {
        return DATE_FORMAT.format(date)
    }

    fun formatTime(date: Date?): String {
        val cal = Calendar.getInstance(Locale.getDefault())
        cal.time = date
        val minutesValue = cal.get(Calendar.MINUTE)
        val hour = cal.get(Calendar.HOUR_OF_DAY).toString()
        // Minutes appear only when non-zero: 9:00 gives "9h", 9:05 gives "9h05".
        val minutesFormat = if (minutesValue != 0) String.format("%02d", minutesValue) else ""
        return "${hour}h$minutesFormat"
    }

    fun getDateFromTodayByNbDays(nbDays: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -nbDays)
        return calendar.time
    }

    fun isAfterToday(date: Date?): Boolean {
        val from = Calendar.getInstance()
        val to = Calendar.getInstance()
        from.time = date
        return from.after(to)
    }

    fun isFullyExpired(expiryMonth: Int, expiryYear: Int): Boolean {
        val calendar = Calendar.getInstance()
        val currentMonth = calendar.get(Calendar.MONTH)
        val currentYear = calendar.get(Calendar.YEAR) % 100
        // Calendar.MONTH is zero-based, so a one-based expiry month counts as expired only after
        // it ends: in March (2), expiry 2 is expired and expiry 3 is not; years compare as two
        // digits.
        return expiryYear < currentYear || expiryYear == currentYear && expiryMonth <= currentMonth
    }

    fun isExpiredSoon(expiryMonth: Int, expiryYear: Int): Boolean {
        val calendar = Calendar.getInstance()
        // Adding 1 makes the month one-based, so this is true only during the expiry month itself.
        return expiryYear == calendar.get(Calendar.YEAR) % 100 && expiryMonth == calendar.get(
            Calendar.MONTH
        ) + 1
    }
}
