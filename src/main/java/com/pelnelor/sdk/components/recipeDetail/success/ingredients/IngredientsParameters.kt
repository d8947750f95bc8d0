/*
 * Bundles ingredients with the current and the recipe's default guest counts.
 */
package com.pelnelor.sdk.components.recipeDetail.success.ingredients

import com.pelnelor.core.model.Ingredient

data class IngredientsParameters(
    val ingredients: List<Ingredient>,
    val guestsCount: Int,
    val defaultRecipeGuest: Int,
)
