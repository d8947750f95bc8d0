/*
 * Lets callers replace the empty-state view through a builder, and build copies it into the
 * config.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.empty

class MealPlannerBasketPreviewEmptyConfigBuilder {
    var view: MealPlannerBasketPreviewEmpty = MealPlannerBasketPreviewEmptyImp()

    @PublishedApi
    internal fun build() = MealPlannerBasketPreviewEmptyConfig(
        view = view,
    )
}
