/*
 * Carries the callback that is handed to an empty-state view's Content.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.empty

data class MealPlannerBasketPreviewEmptyParameters(
    val action: () -> Unit,
)
