/*
 * Holds the form's configuration, which is only the success-state settings, with defaults.
 */
package com.pelnelor.sdk.components.mealPlanner.form

import com.pelnelor.sdk.components.mealPlanner.form.success.MealPlannerFormSuccessConfig

data class MealPlannerFormConfig(
    val success: MealPlannerFormSuccessConfig = MealPlannerFormSuccessConfig(),
)
