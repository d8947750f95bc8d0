/*
 * Mutable builder for the recap view, which build packs into an immutable MealPlannerRecapConfig.
 */
package com.pelnelor.sdk.components.mealPlanner.recap

import com.pelnelor.sdk.components.mealPlanner.recap.success.MealPlannerRecapImp
import kotlin.PublishedApi

class MealPlannerRecapConfigBuilder {
    var view: com.pelnelor.sdk.components.mealPlanner.recap.success.MealPlannerRecap = MealPlannerRecapImp()

    /**
     * Internal but PublishedApi, so public inline code can call it.
     */
    @PublishedApi
    internal fun build(): MealPlannerRecapConfig {
        return MealPlannerRecapConfig(
            view = view
        )
    }
}
