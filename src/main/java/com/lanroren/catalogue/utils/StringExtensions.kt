/*
 * Turns strings into UTC or locale dates, lowercase hex SHA digests, and spannables that place a
 * drawable at the start, at the end or on the first match of the text. A last helper truncates a
 * date to midnight.
 */
package com.lanroren.catalogue.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val BIRTHDAY_PATTERN = "yyyyMMdd"
/**
 * Empty input gives null. Otherwise yyyyMMdd is read as UTC midnight, so "19900215" becomes 15 Feb
 * 1990 00:00 UTC.
 */
fun String.birthdayToSimpleDateUTC(): Date? {
    if (isEmpty()) return null
    return SimpleDateFormat(BIRTHDAY_PATTERN, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }.parse(this) ?: Date()
}

/**
 * Each digest byte becomes two lowercase hex digits, giving 40 characters here and 64 for SHA-256.
 */
fun String.hash1() = MessageDigest.getInstance("SHA-1")
    .digest(toByteArray())
    .fold("", { str, it -> str + "%02x".format(it) })

fun String.hash256() = MessageDigest.getInstance("SHA-256")
    .digest(toByteArray())
    .fold("", { str, it -> str + "%02x".format(it) })

/**
 * A space is added at the chosen end and the image span covers only that space. For example, "abc"
 * with END becomes "abc " with the span on [3, 4).
 */
fun String.insertImage(direction: InsertDirection, resourceId: Int, context: Context): SpannableString {
    val sp = if (direction == InsertDirection.START) {
        SpannableString(""" $this""").apply {
            setSpan(ImageSpan(context, resourceId), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    } else SpannableString("""$this """).apply {
        setSpan(
            ImageSpan(context, resourceId),
            this@insertImage.length,
            this@insertImage.length + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    return sp
}

fun String.patternToDate(pattern: String): Date? =
    SimpleDateFormat(pattern, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }.parse(this) ?: Date()

fun String.patternToDateUS(pattern: String) =
    SimpleDateFormat(pattern, Locale.US).parse(this) ?: Date()

/**
 * Fields are zeroed in the default time zone, so the result is local midnight of the same day.
 */
fun Date.removeTime(): Date {
    val cal = Calendar.getInstance()
    this.let { cal.time = it }
    cal[Calendar.HOUR_OF_DAY] = 0
    cal[Calendar.MINUTE] = 0
    cal[Calendar.SECOND] = 0
    cal[Calendar.MILLISECOND] = 0
    return cal.time
}

fun String.replaceOccurenceWithImage(occurrence: String, resourceId: Int, context: Context): SpannableString {
    val sp = SpannableString(this)
    // Only the first match is replaced. If there is no match, the string is returned without a
    // span.
    val start = this.indexOf(occurrence)
    val end = start + occurrence.length
    if (start >= 0) sp.setSpan(ImageSpan(context, resourceId), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return sp
}
