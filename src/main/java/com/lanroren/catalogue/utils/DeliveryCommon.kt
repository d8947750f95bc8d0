/*
 * Builds delivery slot labels: a time range, and a relative or dated day name, using shared lazily
 * created formatters.
 */
package com.lanroren.catalogue.utils

import android.content.Context
import com.lanroren.catalogue.R
import com.lanroren.catalogue.datamodel.store.ParsedSlot
import java.text.SimpleDateFormat
import java.util.Locale

object DeliveryCommon {

    /**
     * Plage horaire au format "HH:mm - HH:mm"
     */
    fun slotLabel(parsedSlot: ParsedSlot) = "${sdfTimeFormat.format(parsedSlot.from)} - ${sdfTimeFormat.format(parsedSlot.to)}"

    /**
     * Maps the day offset of the slot start to the today, tomorrow or day-after strings. Any other
     * value falls back to "le dd/MM", for example "le 05/03".
     */
    fun dayLabelOf(parsedSlot: ParsedSlot, context: Context) : String {
        return when (parsedSlot.from.nbDaysAfterToDay(2)) {
            0 -> context.getString(R.string.cart_today)
            1 -> context.getString(R.string.cart_tomorrow)
            2 -> context.getString(R.string.cart_day_after)
            else -> "le ${sdfDayFormat.format(parsedSlot.from)}"
        }
    }


    /**
     * Created on first use and then reused, so the pattern follows the device locale at that
     * moment.
     */
    private val sdfTime = lazy { SimpleDateFormat("HH:mm", Locale.getDefault()) }
    private val sdfTimeFormat: SimpleDateFormat
        get() = sdfTime.value

    private val sdfDay = lazy { SimpleDateFormat("dd/MM", Locale.getDefault()) }
    private val sdfDayFormat: SimpleDateFormat
        get() = sdfDay.value
}
