package com.pelnelor.sdk.components.price.empty

/** Configuration of the empty price view. */
data class EmptyPriceConfig(
    val view: EmptyPrice = EmptyPriceImp(),
)
