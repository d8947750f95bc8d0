/*
 * Contract for a composable that draws a success-state meal-planner recipe card from one parameter
 * object.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.success

import androidx.compose.runtime.Composable

interface MealPlannerRecipeSuccessCard {
    @Composable
    fun Content(
        mealPlannerRecipeCardParameters: MealPlannerRecipeCardSuccessParameters
    )
}
