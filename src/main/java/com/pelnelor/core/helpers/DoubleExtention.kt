package com.pelnelor.core.helpers

import com.pelnelor.core.localisation.Localisation
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency

/**
 * Get a String that hide fractional digits if Double is a round number
 *
 * @receiver Double
 * @param maxFractionDigits Int
 * @return String
 */
fun Double.formatDecimal(maxFractionDigits: Int = 2): String {
    // For example, 2.0 gives "2", 2.456 gives "2.46", and 1234.5 gives "1234.5" with no grouping.
    // The separator follows the default locale.
    val formatter = DecimalFormat()
    formatter.isGroupingUsed = false
    formatter.minimumFractionDigits = 0
    formatter.maximumFractionDigits = maxFractionDigits
    formatter.isDecimalSeparatorAlwaysShown = false
    return formatter.format(this)
}

@JvmName("formatDecimalOf")
fun formatDecimal(value: Double, maxFractionDigits: Int): String = value.formatDecimal(maxFractionDigits)

fun Double.formatPrice(): String {
    val formatter = NumberFormat.getCurrencyInstance()
    // Throws IllegalArgumentException unless the localised value is an ISO 4217 currency code.
    formatter.currency = Currency.getInstance(Localisation.Price.currency.localised)
    return formatter.format(this)
}
