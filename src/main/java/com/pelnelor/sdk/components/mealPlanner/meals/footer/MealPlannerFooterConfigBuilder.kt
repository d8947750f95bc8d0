/*
 * Mutable builder whose view starts as MealPlannerFooterImp; build copies whatever view is set at
 * call time.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.footer

import kotlin.PublishedApi

class MealPlannerFooterConfigBuilder internal constructor() {
    var view: MealPlannerFooter = MealPlannerFooterImp()

    /**
     * PublishedApi lets public inline functions call this internal build.
     */
    @PublishedApi
    internal fun build(): MealPlannerFooterConfig {
        return MealPlannerFooterConfig(view = view)
    }
}
