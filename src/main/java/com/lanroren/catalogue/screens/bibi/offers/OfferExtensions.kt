/*
 * Builds a localized validity label for an offer from the day count to its validity end. The label
 * is empty when there is no end, the expired text when the count is negative and the last-day text
 * at zero. A positive count gives a formatted n-days text.
 */
package com.lanroren.catalogue.screens.bibi.offers

import android.content.Context
import com.lanroren.catalogue.R
import com.lanroren.catalogue.datamodel.fidelity.Offer
import com.lanroren.catalogue.utils.nbDaysBeforeIngnoringTime

fun Offer.getValidityLabel(context: Context): String {
    // Null when validity or its end is missing.
    val day = ((validity?.end)?.nbDaysBeforeIngnoringTime())
    return if (day != null) {
        if (day > 0) {
            context.getString(
                when {
                    // Example: day 5 gives the more-than text formatted with 6, and day 2 gives
                    // the only-n-days text formatted with 3.
                    day > 3 -> {
                        R.string.fidelity_more_than_n_days
                    }
                    day < 4 -> {
                        R.string.fidelity_only_n_days_more
                    }
                    else -> {
                        R.string.fidelity_more_than_n_days
                    }
                }
            )
                .format(day + 1)
        } else if (day == 0L) {
            context.getString(R.string.fidelity_last_day)
        } else {
            context.getString(R.string.fidelity_expired)
        }
    } else ""
}
