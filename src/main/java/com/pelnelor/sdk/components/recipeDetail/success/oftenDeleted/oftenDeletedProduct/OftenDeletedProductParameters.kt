/*
 * Bundles the card's inputs: ingredient text fields, a guest-count flow the card observes, and the
 * chooseProduct tap callback.
 */
package com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.oftenDeletedProduct

import kotlinx.coroutines.flow.MutableStateFlow

data class OftenDeletedProductParameters(
    val ingredientName: String,
    val ingredientQuantity: String,
    val ingredientUnit: String,
    val guestsCount: MutableStateFlow<Int>,
    val defaultRecipeGuest: Int,
    val chooseProduct: () -> Unit
)
