/*
 * Serializable total price with its serving count, exposing a per-serve price.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable
data class Pricing(
    val price: Double,
    val serves: Int
) {
    /**
     * Zero serves gives 0.0 rather than dividing; 10.0 over 4 serves gives 2.5.
     */
    val pricePerServe: Double
        get() = if (serves == 0) 0.0 else price / serves
}
