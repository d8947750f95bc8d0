/*
 * Turns a slot string into a ParsedSlot holding start and end dates, and formats those dates as
 * labels. Parsing splits the string with a regex and reads both ends through one shared formatter,
 * and the label functions format the resulting from and to dates.
 */
package com.lanroren.catalogue.utils.extensions

import android.text.format.DateFormat
import android.text.format.DateUtils

import com.lanroren.catalogue.datamodel.store.ParsedSlot
import com.lanroren.catalogue.utils.formatTo

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

const val DAY_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
const val DAY_HOUR_FORMAT = "E d - HH:mm"
const val SHORT_DAY_FORMAT = "EE d"
const val HOUR_FORMAT = "HH:mm"
const val HOUR_FORMAT_FR = "HH'h'mm"

/**
 * Group 1 is the date up to and including 'T', and groups 2 and 3 are the start and end times. The
 * greedy first group splits at the last slash.
 */
private val pattern = Pattern.compile("(\\d{4}-\\d{2}-\\d{2}T)(.*)/(.*)")
/**
 * Shared by every parse, with the device's default locale.
 */
private val sdf = SimpleDateFormat(DAY_TIME_FORMAT, Locale.getDefault())

fun getParsedSlotFromSlot(slot: String?): ParsedSlot? {
    // A null slot is matched against an empty string so that a matcher always exists. find() also
    // accepts text before the date.
    val matcher = pattern.matcher(slot ?: "")
    if (slot.isNullOrEmpty() || !matcher.find()) return null
    // Both ends take the same date prefix, so "…T10:00:00/11:00:00" gives two times on one day.
    val startDateString: String? = matcher.group(1)?.plus(matcher.group(2))
    val endDateString: String? = matcher.group(1)?.plus(matcher.group(3))
    // SimpleDateFormat.parse throws ParseException on text that does not fit the format, rather
    // than returning null.
    val dateStart: Date? = startDateString?.let { sdf.parse(it) }
    val dateEnd: Date? = endDateString?.let { sdf.parse(it) }
    return if (dateStart != null && dateEnd != null)
        ParsedSlot(dateStart, dateEnd, slot)
    else null
}

fun ParsedSlot.getFormattedFrom() = DateFormat.format(HOUR_FORMAT_FR, from) as String
fun ParsedSlot.getFormattedTo() = DateFormat.format(HOUR_FORMAT_FR, to) as String
fun ParsedSlot.getDayTimeFormattedFrom() = DateFormat.format(DAY_TIME_FORMAT, from) as String
fun ParsedSlot.getFormattedDay() = DateFormat.format("dd/MM/y", from) as String
/**
 * Shows a fixed French word for today's slots and the full weekday name otherwise.
 */
fun ParsedSlot.getFormattedDayName(): String = if (DateUtils.isToday(from.time)) "aujourd'hui"
else DateFormat.format("EEEE", from) as String

fun ParsedSlot.toSlotLabel() = "${from.formatTo(DAY_HOUR_FORMAT)} / ${to.formatTo(HOUR_FORMAT)}"
/**
 * Adds a period after the short day name, for example "Mon 5.".
 */
fun ParsedSlot.toDayLabel() = from.formatTo(SHORT_DAY_FORMAT).plus(".")
fun ParsedSlot.toNextAsapLabel() = "${from.formatTo(HOUR_FORMAT_FR)} - ${to.formatTo(HOUR_FORMAT_FR)}"
