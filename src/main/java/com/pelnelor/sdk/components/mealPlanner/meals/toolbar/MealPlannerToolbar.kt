/*
 * Contract for a toolbar that renders composable content from the meal planner form-success
 * parameters.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.toolbar

import androidx.compose.runtime.Composable
import com.pelnelor.sdk.components.mealPlanner.form.success.MealPlannerFormSuccessParameters

interface MealPlannerToolbar {
    @Composable
    fun Content(instanceParameters: MealPlannerFormSuccessParameters)
}
