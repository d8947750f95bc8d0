/*
 * Wraps the success view to render, which defaults to the built-in implementation.
 */
package com.pelnelor.sdk.components.mealPlanner.callToAction.success

class MealPlannerCallToActionSuccessConfig(
    val view: MealPlannerCallToActionSuccess = MealPlannerCallToActionSuccessImp()
)
