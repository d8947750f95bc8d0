/*
 * Takes an index and a recipe-row view model, ignores the index, and returns the view model's
 * hashCode, so each row is identified by its view model rather than by its position.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success

import com.pelnelor.core.viewModels.mealPlanner.basketPreview.recipeRow.MealPlannerBasketPreviewRecipeRowViewModel

private val RecipeRowHashCodeFunction =
  { _: Int, recipeRow: MealPlannerBasketPreviewRecipeRowViewModel -> recipeRow.hashCode() }
