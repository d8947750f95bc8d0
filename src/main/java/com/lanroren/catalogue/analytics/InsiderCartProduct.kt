/*
 * Pairs a catalogue Product with an optional cart quantity.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.datamodel.product.Product

data class InsiderCartProduct(
    val product: Product,
    val quantity: Int?
)
