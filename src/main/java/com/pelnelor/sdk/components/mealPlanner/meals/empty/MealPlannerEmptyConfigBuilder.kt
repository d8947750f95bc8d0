/*
 * Mutable builder whose view starts as MealPlannerEmptyImp; build copies whatever view is set at
 * call time.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.empty

import kotlin.PublishedApi

class MealPlannerEmptyConfigBuilder internal constructor() {
    var view: MealPlannerEmpty = MealPlannerEmptyImp()

    /**
     * PublishedApi lets public inline functions call this internal build.
     */
    @PublishedApi
    internal fun build(): MealPlannerEmptyConfig {
        return MealPlannerEmptyConfig(view = view)
    }
}
