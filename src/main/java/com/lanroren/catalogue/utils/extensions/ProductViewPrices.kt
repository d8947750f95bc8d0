/*
 * Groups a required price label with optional unit and old-price labels.
 */
package com.lanroren.catalogue.utils.extensions

data class ProductViewPrices(
    val priceLabel: String,
    val priceUnitLabel: String?,
    val oldPriceLabel: String?,
    val oldPriceUnitLabel: String?
)
