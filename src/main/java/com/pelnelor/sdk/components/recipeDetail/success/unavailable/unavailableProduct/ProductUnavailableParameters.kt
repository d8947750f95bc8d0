/*
 * Bundles an unavailable ingredient's name, quantity and unit with the live guest count and the
 * recipe's base guest count.
 */
package com.pelnelor.sdk.components.recipeDetail.success.unavailable.unavailableProduct

import kotlinx.coroutines.flow.MutableStateFlow

data class ProductUnavailableParameters(
    val ingredientName: String,
    val ingredientQuantity: String,
    val ingredientUnit: String,
    val guestsCount: MutableStateFlow<Int>,
    val defaultRecipeGuest: Int
)
