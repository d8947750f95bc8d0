/*
 * Holds the empty-state view, which is a MealPlannerBasketPreviewEmptyImp by default.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.empty

data class MealPlannerBasketPreviewEmptyConfig(
    val view: MealPlannerBasketPreviewEmpty = MealPlannerBasketPreviewEmptyImp(),
)
