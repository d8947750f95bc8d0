/*
 * Contract for a composable that draws the recipe card's placeholder state from its parameters.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.placeholder

import androidx.compose.runtime.Composable

interface MealPlannerRecipePlaceholder {
    @Composable
    fun Content(parameters: MealPlannerRecipePlaceholderParameters)
}
