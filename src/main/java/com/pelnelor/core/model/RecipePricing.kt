/*
 * Carries a price, a serving count and a per-serving price, with pricePerServe mapped to
 * price_per_serve.
 */
package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecipePricing(
	val price: Double,
	val serves: Int,
	@SerialName("price_per_serve")
	val pricePerServe: Double
)
