/*
 * Mutable builder whose view can be replaced before build packs it into an immutable
 * MealPlannerToolbarConfig.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.toolbar

import kotlin.PublishedApi

class MealPlannerToolbarConfigBuilder {
    var view: MealPlannerToolbar = MealPlannerToolbarImp()

    @PublishedApi
    internal fun build(): MealPlannerToolbarConfig {
        return MealPlannerToolbarConfig(
            view = view
        )
    }
}
