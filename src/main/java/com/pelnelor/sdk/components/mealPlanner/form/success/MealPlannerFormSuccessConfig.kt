/*
 * Carries the MealPlannerFormSuccess view, defaulting to MealPlannerFormSuccessImp when none is
 * passed.
 */
package com.pelnelor.sdk.components.mealPlanner.form.success

class MealPlannerFormSuccessConfig(
    val view: MealPlannerFormSuccess = MealPlannerFormSuccessImp()
) {}
