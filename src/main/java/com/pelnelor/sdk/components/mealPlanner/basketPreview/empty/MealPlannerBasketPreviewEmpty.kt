/*
 * A composable slot that renders the basket preview's empty state from the given parameters.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.empty

import androidx.compose.runtime.Composable

interface MealPlannerBasketPreviewEmpty {
    @Composable
    fun Content(mealPlannerBasketPreviewEmptyParameters: MealPlannerBasketPreviewEmptyParameters)
}
