package com.pelnelor.core.viewModels.quantityFormatter

import com.pelnelor.core.helpers.formatDecimal

/**
 * Scales an ingredient quantity from the recipe's guests to the guests chosen, and writes it with
 * its unit.
 */
class QuantityFormatter {
    /**
     * A missing quantity or one that is not a number counts as 1; without default guests it is
     * not scaled.
     */
    fun realQuantities(quantity: String?, currentGuestCount: Int, defaultGuestCount: Int): Float {
        val value = quantity?.replace(',', '.')?.toFloatOrNull() ?: 1f
        if (defaultGuestCount <= 0) return value
        return value * currentGuestCount / defaultGuestCount
    }

    /**
     * "400 g", "1.5 l", or the number alone without a unit.
     */
    fun readableFloatNumber(quantity: Float, unit: String?): String {
        val number = quantity.toDouble().formatDecimal(2)
        return if (unit.isNullOrBlank()) number else "$number $unit"
    }

    companion object {
        val default = QuantityFormatter()
    }
}
