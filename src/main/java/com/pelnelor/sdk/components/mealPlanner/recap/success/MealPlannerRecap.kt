/*
 * Contract for a composable that draws a meal planner success recap.
 */
package com.pelnelor.sdk.components.mealPlanner.recap.success

import androidx.compose.runtime.Composable

interface MealPlannerRecap {
    @Composable
    fun Content(
        mealPlannerRecapParameters: MealPlannerRecapParameters
    )
}
