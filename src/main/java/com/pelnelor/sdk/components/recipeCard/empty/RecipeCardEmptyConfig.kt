/*
 * Holds the empty-state view; by default RecipeCardEmptyImp, an empty box.
 */
package com.pelnelor.sdk.components.recipeCard.empty

data class RecipeCardEmptyConfig(
    val view: RecipeCardEmpty = RecipeCardEmptyImp()
)
