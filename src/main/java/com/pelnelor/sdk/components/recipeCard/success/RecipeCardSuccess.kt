/*
 * Contract for a composable that draws a recipe card from its params.
 */
package com.pelnelor.sdk.components.recipeCard.success

import androidx.compose.runtime.Composable

interface RecipeCardSuccess {
    @Composable
    fun Content(params: RecipeCardSuccessParams)
}
