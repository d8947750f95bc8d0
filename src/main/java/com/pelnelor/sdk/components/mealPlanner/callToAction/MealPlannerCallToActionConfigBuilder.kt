/*
 * Builder for the call-to-action config. Success can be assigned directly or built from a nested
 * block, and build copies the current value into an immutable config.
 */
package com.pelnelor.sdk.components.mealPlanner.callToAction

import com.pelnelor.sdk.components.mealPlanner.callToAction.success.MealPlannerCallToActionSuccessConfig
import com.pelnelor.sdk.components.mealPlanner.callToAction.success.MealPlannerCallToActionSuccessConfigBuilder

class MealPlannerCallToActionConfigBuilder() {
    var success: MealPlannerCallToActionSuccessConfig = MealPlannerCallToActionSuccessConfig()

    fun success(init: MealPlannerCallToActionSuccessConfigBuilder.() -> Unit) {
        // Each call starts a fresh builder, so a later success block replaces earlier ones instead
        // of merging with them.
        success = MealPlannerCallToActionSuccessConfigBuilder().apply(init).build()
    }

    @Suppress("unused")
    @PublishedApi
    internal fun build(): MealPlannerCallToActionConfig {
        return MealPlannerCallToActionConfig(
            success = success
        )
    }
}
