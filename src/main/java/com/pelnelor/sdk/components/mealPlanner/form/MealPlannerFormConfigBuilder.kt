/*
 * Builds a MealPlannerFormConfig through a DSL. Success settings can be assigned directly or set
 * through the success block, and the last write wins.
 */
package com.pelnelor.sdk.components.mealPlanner.form

import com.pelnelor.sdk.components.mealPlanner.form.success.MealPlannerFormSuccessConfig
import com.pelnelor.sdk.components.mealPlanner.form.success.MealPlannerFormSuccessConfigBuilder

class MealPlannerFormConfigBuilder {

    var success: MealPlannerFormSuccessConfig = MealPlannerFormSuccessConfig()

    @PublishedApi
    internal fun build() = MealPlannerFormConfig(
        success = success,
    )

    /**
     * Each call starts from a fresh builder, so settings from earlier blocks are not merged.
     */
    fun success(init: MealPlannerFormSuccessConfigBuilder.() -> Unit) {
        val builder = MealPlannerFormSuccessConfigBuilder()
        builder.init()
        success = builder.build()
    }


}
