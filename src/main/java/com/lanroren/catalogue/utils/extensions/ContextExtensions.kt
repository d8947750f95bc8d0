/*
 * Helpers on Context for copying text to the clipboard, opening a web address and showing date
 * pickers, plus two date values. Each date-dialog overload ends up in the Calendar-based
 * showEditDateDialog. That function builds a DatePickerDialog from the starting calendar, can cap
 * the latest selectable day, and returns a new Calendar for the picked date. The Date-based
 * wrappers convert Date to Calendar on the way in and back to Date on the way out.
 */
package com.lanroren.catalogue.utils.extensions

import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lanroren.catalogue.utils.MAJORITY_AGE
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Only year, month and day are set, so the current time of day is kept; month 0 is January in
 * Calendar.
 */
val FIRST_JANUARY_1980 = Calendar.getInstance(Locale.getDefault()).apply { set(1980, 0, 1) }.time

inline fun Context.copyToClipboard(content: String, label: String = "standard") {
    val clip = ClipData.newPlainText(label, content)
    (getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.setPrimaryClip(clip)
}

fun lastAdultBirthDate(): Calendar = Calendar.getInstance(Locale.getDefault()).apply {
    // Moves today back by MAJORITY_AGE years and keeps the current day and time.
    add(Calendar.YEAR, -MAJORITY_AGE)
}

fun Context.openWebSite(url: String) {
    val finalUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) {
        "http://$url"
    } else {
        url
    }
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl)))
}

fun Context.showEditDateDialog(
    cal: Calendar,
    maxCal: Calendar? = null,
    onDateSet: (calendar: Calendar) -> Unit
) {
    val datePicker = DatePickerDialog(
        this,
        { _, year, month, dayOfMonth ->
            onDateSet(
                Calendar.getInstance(Locale.getDefault()).apply {
                    set(
                        year,
                        month,
                        dayOfMonth
                    )
                }
            )
        },
        cal.get(Calendar.YEAR),
        cal.get(Calendar.MONTH),
        cal.get(Calendar.DAY_OF_MONTH)
    )
    if (maxCal != null) {
        // Days after maxCal's instant cannot be picked.
        datePicker.datePicker.maxDate = maxCal.timeInMillis
    }
    datePicker.show()
}

fun Context.showEditDateDialogWithMax(
    date: Date?,
    defaultDate: Date,
    maxCal: Calendar?,
    onDateSet: (date: Date) -> Unit
) {
    showEditDateDialog(
        (date ?: defaultDate).let { initDate ->
            Calendar.getInstance(Locale.getDefault()).apply { time = initDate }
        },
        maxCal
    ) {
        onDateSet(it.time)
    }
}

fun Context.showEditDateDialog(date: Date, onDateSet: (date: Date) -> Unit) {
    showEditDateDialog(
        Calendar.getInstance(Locale.getDefault()).apply { time = date },
        null
    ) {
        onDateSet(it.time)
    }
}

fun Context.showEditDateDialog(date: Date?, defaultDate: Date, onDateSet: (date: Date) -> Unit) {
    showEditDateDialog(
        date ?: defaultDate,
        onDateSet
    )
}
