/*
 * Contract for a composable that draws the call-to-action from its parameters.
 */
package com.pelnelor.sdk.components.mealPlanner.callToAction.success

import androidx.compose.runtime.Composable

interface MealPlannerCallToActionSuccess {
    @Composable
    fun Content(model: MealPlannerCallToActionSuccessParameters)
}
