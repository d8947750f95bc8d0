/*
 * Collects a success view, defaulting to the built-in one, and build wraps it in a config;
 * @PublishedApi lets public inline functions call this internal build.
 */
package com.pelnelor.sdk.components.mealPlanner.callToAction.success

class MealPlannerCallToActionSuccessConfigBuilder() {
    var view: MealPlannerCallToActionSuccess = MealPlannerCallToActionSuccessImp()

    @Suppress("unused")
    @PublishedApi
    internal fun build(): MealPlannerCallToActionSuccessConfig {
        return MealPlannerCallToActionSuccessConfig(
            view = view
        )
    }
}
