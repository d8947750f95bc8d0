/*
 * Declares the swappable Compose footer for the meal planner basket preview.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.footer

import androidx.compose.runtime.Composable

interface MealPlannerBasketPreviewFooter {
    @Composable
    fun Content(params: MealPlannerBasketPreviewFooterParameters)
}
