/*
 * Contract for a composable that draws the recipe card's loading state from its parameters.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.loading

import androidx.compose.runtime.Composable

interface MealPlannerRecipeLoading {
    @Composable
    fun Content(parameters: MealPlannerRecipeLoadingParameters)
}
