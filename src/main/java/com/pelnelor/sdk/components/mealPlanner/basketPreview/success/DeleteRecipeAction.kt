/*
 * Curried helper that takes a recipe-row view model and returns a no-argument lambda which deletes
 * that row's recipe when invoked.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success

import com.pelnelor.core.viewModels.mealPlanner.basketPreview.recipeRow.MealPlannerBasketPreviewRecipeRowViewModel

internal val DeleteRecipeAction =
    { viewModel: MealPlannerBasketPreviewRecipeRowViewModel -> { viewModel.deleteRecipe() } }
