package com.pelnelor.sdk.components.mealPlanner.basketPreview.success

import androidx.compose.runtime.State
import com.pelnelor.core.viewModels.mealPlanner.basketPreview.recipeRow.MealPlannerBasketPreviewRecipeRowViewModel
import com.pelnelor.core.viewModels.mealPlanner.basketPreview.recipeRow.RecipeRowState

/**
 * Releases a recipe row leaving composition, as RecipeDisposeEffectResult does: its view model is
 * disposed unless its products are still loading.
 */
internal fun RecipeRowOnDispose(
    viewModel: MealPlannerBasketPreviewRecipeRowViewModel,
    rowState: State<RecipeRowState>
) {
    RecipeDisposeEffectResult(viewModel, rowState).dispose()
}
