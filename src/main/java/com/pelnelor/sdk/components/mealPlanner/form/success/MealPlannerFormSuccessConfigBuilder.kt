/*
 * Collects a view, which can be changed, then freezes it into a config.
 */
package com.pelnelor.sdk.components.mealPlanner.form.success

public class MealPlannerFormSuccessConfigBuilder {
    public var view: MealPlannerFormSuccess = MealPlannerFormSuccessImp()

    @PublishedApi
    internal fun build() = MealPlannerFormSuccessConfig(view)
}
