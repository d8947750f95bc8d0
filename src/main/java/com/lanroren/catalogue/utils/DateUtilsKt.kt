/*
 * Counts whole days from a millisecond timestamp until now, truncated toward zero and negative for
 * future timestamps.
 */
package com.lanroren.catalogue.utils

import java.util.Date
import java.util.concurrent.TimeUnit

fun getDaysCountSinceDate(timeStamp: Long): Long {
    val date = Date(System.currentTimeMillis())
    val timeStampDate = Date(timeStamp)
    val diffInMillis: Long = date.time - timeStampDate.time
    return TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS)
}
