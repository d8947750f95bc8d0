/*
 * Holds the view for a recipe card's success state, defaulting to RecipeCardSuccessImp.
 */
package com.pelnelor.sdk.components.recipeCard.success

data class RecipeCardSuccessConfig(
    val view: RecipeCardSuccess = RecipeCardSuccessImp(),
)
