/*
 * Calendar-based extensions that place a Date relative to today. Same-day tests go through
 * isSameDay, which compares year and day of year and so ignores time of day. isToday, isTomorow
 * and isDayAfterTomorow shift the date back 0, 1 or 2 days before comparing.
 */
package com.lanroren.catalogue.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

fun Date.formatTo(dateFormat: String, timeZone: TimeZone = TimeZone.getDefault()): String {
    val formatter = SimpleDateFormat(dateFormat, Locale.getDefault())
    formatter.timeZone = timeZone
    return formatter.format(this)
}

fun Date.isDayAfterTomorow(now: Calendar = Calendar.getInstance(Locale.getDefault())): Boolean {
    val cal = Calendar.getInstance(Locale.getDefault())
    cal.time = this
    cal.add(Calendar.DAY_OF_MONTH, -2)
    return cal.isSameDay(now)
}

fun Calendar.isSameDay(otherCal: Calendar): Boolean {
    return (this.get(Calendar.YEAR) == otherCal.get(Calendar.YEAR) && this.get(Calendar.DAY_OF_YEAR) == otherCal.get(
        Calendar.DAY_OF_YEAR
    ))
}

fun Date.isToday(now: Calendar = Calendar.getInstance(Locale.getDefault())): Boolean {
    val cal = Calendar.getInstance(Locale.getDefault())
    cal.time = this
    return cal.isSameDay(now)
}

fun Date.isTomorow(now: Calendar = Calendar.getInstance(Locale.getDefault())): Boolean {
    val cal = Calendar.getInstance(Locale.getDefault())
    cal.time = this
    cal.add(Calendar.DAY_OF_MONTH, -1)
    return cal.isSameDay(now)
}

/**
 * Steps forward from now one day at a time for up to nbMax+1 checks: a date tomorrow with nbMax 3
 * returns 1, while past dates, later dates or a negative nbMax return null.
 */
fun Date.nbDaysAfterToDay(nbMax: Int): Int? {
    val firstDayCal = Calendar.getInstance(Locale.getDefault())
    firstDayCal.time = this
    val loopCal = Calendar.getInstance(Locale.getDefault())
    if (nbMax >= 0) {
        for (i in 0..nbMax) {
            if (firstDayCal.isSameDay(loopCal)) {
                return i
            }
            loopCal.add(Calendar.DAY_OF_YEAR, 1)
        }
    }
    return null
}

fun Date.nbDaysBeforeIngnoringTime(): Long {
    val startOfDayTimeOfDate = this.timeOfStartOfDay()
    val startOfDayTimeOfCurrentTime = Date().timeOfStartOfDay()
    val differenceTime = startOfDayTimeOfDate - startOfDayTimeOfCurrentTime
    // Rounding absorbs days of 23 or 25 hours: 47 hours gives 1.96, rounded to 2.
    return Math.round(differenceTime.toDouble() / TimeUnit.DAYS.toMillis(1))
}

fun Date.nbHoursBefore(): Long {
    val diff = this.time - Date().time
    // convert truncates toward zero, so 90 minutes ahead gives 1 and past dates give negative
    // values.
    return TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS)
}

fun Date.timeOfStartOfDay(): Long {
    val dateCal = Calendar.getInstance()
    dateCal.time = this
    val startDateCal = Calendar.getInstance()
    // Resetting to epoch first gives every result the same time-of-day fields, so two results
    // differ by whole days.
    startDateCal.timeInMillis = 0
    startDateCal.set(dateCal.get(Calendar.YEAR), dateCal.get(Calendar.MONTH), dateCal.get(Calendar.DAY_OF_MONTH))
    return startDateCal.timeInMillis
}
