/*
 * Returns a suspend block, usable as a coroutine body, that points a recipe-row view model at the
 * given recipe with a SetRecipeId event and only then calls registerListeners on it.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success

import com.pelnelor.core.model.Recipe
import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailContract
import com.pelnelor.core.viewModels.mealPlanner.basketPreview.recipeRow.MealPlannerBasketPreviewRecipeRowViewModel
import kotlinx.coroutines.CoroutineScope

internal val RecipeRowIdSetupCoroutine =
  { viewModel: MealPlannerBasketPreviewRecipeRowViewModel, recipe: Recipe ->
      val setup: suspend CoroutineScope.() -> Unit = {
          viewModel.setEvent(DynamicRecipeDetailContract.Event.SetRecipeId(recipe.id))
          viewModel.registerListeners()
      }
      setup
  }
