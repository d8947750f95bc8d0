/*
 * Contract for a composable that draws a recipe card's empty state.
 */
package com.pelnelor.sdk.components.recipeCard.empty

import androidx.compose.runtime.Composable

interface RecipeCardEmpty {
    @Composable
    fun Content()
}
