/*
 * Groups an ingredient's name, quantity and unit text with a shared guest-count flow, the recipe's
 * default guest count and a product-choosing callback.
 */
package com.pelnelor.sdk.components.recipeDetail.success.product.ignore

import kotlinx.coroutines.flow.MutableStateFlow

data class ProductIgnoreParameters(
    val ingredientName: String,
    val ingredientQuantity: String,
    val ingredientUnit: String,
    val guestsCount: MutableStateFlow<Int>,
    val defaultRecipeGuest: Int,
    val chooseProduct: () -> Unit,
)
