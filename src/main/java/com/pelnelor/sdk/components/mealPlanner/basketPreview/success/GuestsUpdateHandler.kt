/*
 * Forwards a guest count to a recipe-row view model by sending it an UpdateGuests event of the
 * recipe-detail contract instead of calling a setter.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success

import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailContract
import com.pelnelor.core.viewModels.mealPlanner.basketPreview.recipeRow.MealPlannerBasketPreviewRecipeRowViewModel

internal val GuestsUpdateHandler =
  { viewModel: MealPlannerBasketPreviewRecipeRowViewModel, guestCount: Int ->
      viewModel.setEvent(DynamicRecipeDetailContract.Event.UpdateGuests(guestCount))
  }
