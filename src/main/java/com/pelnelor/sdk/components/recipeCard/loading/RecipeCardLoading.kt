package com.pelnelor.sdk.components.recipeCard.loading

import androidx.compose.runtime.Composable

/**
 * Implement this to supply a custom view while a recipe card loads.
 */
interface RecipeCardLoading {
    @Composable
    fun Content()
}
