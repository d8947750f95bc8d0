/*
 * Disposes the row's view model when the row's effect ends, unless the row state, read at that
 * moment, shows that children are still loading.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import com.pelnelor.core.viewModels.mealPlanner.basketPreview.recipeRow.MealPlannerBasketPreviewRecipeRowViewModel
import com.pelnelor.core.viewModels.mealPlanner.basketPreview.recipeRow.RecipeRowState

class RecipeDisposeEffectResult(
    private val viewModel: MealPlannerBasketPreviewRecipeRowViewModel,
    val recipeRowState: State<RecipeRowState>,
) : DisposableEffectResult {
  override fun dispose() {
    if (!recipeRowState.value.childrenLoading) viewModel.dispose()
  }
}
