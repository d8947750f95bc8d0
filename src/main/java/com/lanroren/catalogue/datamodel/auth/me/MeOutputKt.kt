/*
 * Converts the profile's yyyyMMdd birthdate, such as 19900131, to a Date, or null when empty or
 * unparseable.
 */
@file:JvmName("MeOutputKt")

package com.lanroren.catalogue.datamodel.auth.me

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

fun MeOutput.parseUserBirthday(): Date? {
    // The default time zone applies, so the result is local midnight.
    val dateFormat: DateFormat = SimpleDateFormat("yyyyMMdd")
    var date: Date? = null

    if (birthdate != null && birthdate.isNotEmpty()) {
        try {
            date = dateFormat.parse(birthdate)
        } catch (e: ParseException) {
            // an unparseable birthdate yields null
        }
    }
    return date

}
