/*
 * Mutable builder: reassign view, then build copies it into a config; @PublishedApi lets public
 * inline code call the internal build.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.footer

class MealPlannerBasketPreviewFooterConfigBuilder {
    var view: MealPlannerBasketPreviewFooter = MealPlannerBasketPreviewFooterImp()

    @PublishedApi
    internal fun build(): MealPlannerBasketPreviewFooterConfig {
        return MealPlannerBasketPreviewFooterConfig(view)
    }
}
