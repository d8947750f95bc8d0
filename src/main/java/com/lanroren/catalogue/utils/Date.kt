/*
 * Parses birthdates and form inputs into Date values, computes age and compares dates with the
 * current moment. getAge falls back to 0, while inputsToDate returns null on blank or unparseable
 * input, sharing one non-lenient formatter.
 */
package com.lanroren.catalogue.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import timber.log.Timber

const val MAJORITY_AGE = 18

fun Date.formatWithPattern(pattern: String): String {
    return SimpleDateFormat(pattern).format(this)
}

fun getAge(birthdate: String): Int {

    var age = 0

    if (birthdate.isEmpty()) return age

    var date: Date? = null

    val availablePattern = arrayOf(
        "yyyyMMdd",
        "yyyy/MM/dd",
        "dd/MM/yyyy"
    )

    // Patterns are tried in order and the first that parses wins; strict parsing rejects
    // impossible days such as 31 February, and each failure is only logged.
    for (each_pattern in availablePattern) {

        val sdf = SimpleDateFormat(each_pattern, Locale.US)
        sdf.isLenient = false

        try {
            date = sdf.parse(birthdate)
            break
        } catch (e: ParseException) {
            Timber.e(e)
        }

    }

    if (date == null) return age

    val today = Calendar.getInstance()
    val dob = Calendar.getInstance()

    dob.time = date

    dob.set(
        dob.get(Calendar.YEAR),
        dob.get(Calendar.MONTH),
        dob.get(Calendar.DAY_OF_MONTH)
    )

    age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)

    // Subtract one when this year's birthday is still ahead: a birthday one day later in the same
    // month turns a year difference of 24 into 23.
    if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) ||
        (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) &&
            today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
        age--
    }

    return age
}

fun getCurrentyear(): Int {
    val today = Calendar.getInstance()
    return today.get(Calendar.YEAR)
}

private val FORMATED_DATE_PATTERN_SDF = SimpleDateFormat("dd/MM/yyy").apply { isLenient = false }

fun inputsToDate(day: String?, month: String?, year: String?): Date? {
    var contestedDate: Date? = null
    try {
        // Any blank part yields null without parsing; the parts are joined as day/month/year.
        if(!day.isNullOrBlank() && !month.isNullOrBlank() && !year.isNullOrBlank()) {
            val date = "$day/$month/$year"
            contestedDate = FORMATED_DATE_PATTERN_SDF.parse(date)
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
    return contestedDate
}

fun inputsToDate(date: String?): Date? {
    var contestedDate: Date? = null
    try {
        if(!date.isNullOrBlank()) {
            contestedDate = FORMATED_DATE_PATTERN_SDF.parse(date)
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
    return contestedDate
}

fun Date.isAdult(): Boolean {
    val userCalendar = Calendar.getInstance()
    userCalendar.time = this
    // Adds 18 years to the birth moment; true once that moment is at or before now.
    userCalendar.add(Calendar.YEAR, MAJORITY_AGE)
    val todayCalendar = Calendar.getInstance()
    return !userCalendar.after(todayCalendar)
}

fun Date.isBeforeXMonths(month: Int): Boolean {
    val date = Calendar.getInstance()
    date.add(Calendar.MONTH, -month)
    return this.before(date.time)
}

fun Date.isPassed(): Boolean {
    val now = Calendar.getInstance(Locale.getDefault()).time
    return this.before(now)
}
