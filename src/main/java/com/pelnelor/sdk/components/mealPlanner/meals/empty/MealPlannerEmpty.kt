/*
 * Contract for a swappable composable view that renders from MealsEmptyParameters.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.empty

import androidx.compose.runtime.Composable

interface MealPlannerEmpty {

    @Composable
    fun Content(parameters: MealsEmptyParameters)
}
