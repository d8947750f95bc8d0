/*
 * Basket attribute model for kotlinx serialization, mapping hyphenated wire names onto Kotlin
 * properties.
 */
package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input lacking confirmed, token or pricebook-key falls back to the defaults, but recipes-infos
 * and total-price must be present.
 */
@Serializable
data class BasketAttributes(
    @SerialName("recipes-infos")
    val recipesInfos: List<RecipeInfos>,
    val confirmed: Boolean? = false,
    @SerialName("total-price")
    val totalPrice: Float,
    val token: String? = null,
    @SerialName("pricebook-key")
    val priceBookKey: String? = null
) : Attributes()
