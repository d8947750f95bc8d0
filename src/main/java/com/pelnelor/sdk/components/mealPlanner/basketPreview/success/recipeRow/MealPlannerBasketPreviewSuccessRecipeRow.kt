/*
 * Declares one composable, Content, which an implementation draws from the given row parameters;
 * the config chooses which implementation is used.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.recipeRow

import androidx.compose.runtime.Composable

interface MealPlannerBasketPreviewSuccessRecipeRow {

    @Composable
    fun Content(
        parameters: MealPlannerBasketPreviewSuccessRecipeRowParameters,
    )
}
