package com.pelnelor.sdk.components.price

import com.pelnelor.core.helpers.formatPrice as formatAsCurrency

/**
 * The price as currency text in the default locale, e.g. 3.5 gives "3,50 €" in France.
 */
fun formatPrice(price: Double): String = price.formatAsCurrency()

/**
 * Same text as formatPrice(this), for callers that format a price in place.
 */
@JvmName("formatPriceOf")
fun Double.formatPrice(): String = formatPrice(this)
