/*
 * Holds which row view to use; it defaults to MealPlannerBasketPreviewSuccessRecipeRowImp when
 * none is passed.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.recipeRow

data class MealPlannerBasketPreviewSuccessRecipeRowConfig(
    val view: MealPlannerBasketPreviewSuccessRecipeRow = MealPlannerBasketPreviewSuccessRecipeRowImp(),
)
