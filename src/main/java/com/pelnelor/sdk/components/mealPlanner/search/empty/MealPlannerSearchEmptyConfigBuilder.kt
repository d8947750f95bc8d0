/*
 * Mutable builder: callers may replace view, and build then wraps the current view in a config.
 */
package com.pelnelor.sdk.components.mealPlanner.search.empty

class MealPlannerSearchEmptyConfigBuilder {
    var view: MealPlannerSearchEmpty =
        MealPlannerSearchEmptyImp()

    /**
     * PublishedApi lets public inline functions call this internal build.
     */
    @PublishedApi
    internal fun build(): MealPlannerSearchEmptyConfig =
        MealPlannerSearchEmptyConfig(view = view)
}
