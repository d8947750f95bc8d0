/*
 * Contract for a composable that draws the empty search state from its parameters.
 */
package com.pelnelor.sdk.components.mealPlanner.search.empty

import androidx.compose.runtime.Composable

interface MealPlannerSearchEmpty {
    @Composable
    fun Content(parameters: MealPlannerSearchEmptyParameters)
}
