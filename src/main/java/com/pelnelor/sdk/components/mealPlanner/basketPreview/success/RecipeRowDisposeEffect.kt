/*
 * Builds a DisposableEffect body for a recipe row. It does nothing on entry, and on disposal it
 * calls RecipeRowOnDispose with the row's view model and the State object itself rather than a
 * snapshot of its value.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import com.pelnelor.core.viewModels.mealPlanner.basketPreview.recipeRow.MealPlannerBasketPreviewRecipeRowViewModel
import com.pelnelor.core.viewModels.mealPlanner.basketPreview.recipeRow.RecipeRowState

private val RecipeRowDisposeEffect =
    { viewModel: MealPlannerBasketPreviewRecipeRowViewModel, rowState: State<RecipeRowState> ->
        val effect: DisposableEffectScope.() -> DisposableEffectResult = {
            onDispose { RecipeRowOnDispose(viewModel, rowState) }
        }
        effect
    }
