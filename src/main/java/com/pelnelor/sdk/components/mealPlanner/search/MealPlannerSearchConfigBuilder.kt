/*
 * Collects an optional search view override, starting from MealPlannerSearchImp, and copies it
 * into a MealPlannerSearchConfig.
 */
package com.pelnelor.sdk.components.mealPlanner.search

import kotlin.PublishedApi

class MealPlannerSearchConfigBuilder {

    var view: MealPlannerSearch = MealPlannerSearchImp()
        set(value) {
            field = value
        }

    /**
     * PublishedApi lets public inline code call this internal build method.
     */
    @PublishedApi
    internal fun build(): MealPlannerSearchConfig {
        return MealPlannerSearchConfig(
            search = view
        )
    }
}
