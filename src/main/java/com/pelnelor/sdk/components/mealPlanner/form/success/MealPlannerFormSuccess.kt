package com.pelnelor.sdk.components.mealPlanner.form.success

import androidx.compose.runtime.Composable

/**
 * Interface in order to provide a custom view for the MealPlannerFormSuccess
 */
interface MealPlannerFormSuccess {
    /**
     * Called with the form parameters; implement this to replace the default success view.
     */
    @Composable
    fun Content(parameters: MealPlannerFormSuccessParameters)
}
