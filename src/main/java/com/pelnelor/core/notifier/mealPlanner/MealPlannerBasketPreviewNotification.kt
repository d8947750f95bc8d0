/*
 * Closed set of meal planner basket preview events: two payload-free recipe row states, a deleted
 * recipe identified by id, and a recipe paired with a basket entry.
 */
package com.pelnelor.core.notifier.mealPlanner

import com.pelnelor.core.model.BasketEntry

sealed class MealPlannerBasketPreviewNotification {
  object RecipeRowReady : MealPlannerBasketPreviewNotification()
  object RecipeRowLoading : MealPlannerBasketPreviewNotification()
  class RecipeRowDeleted(val recipeId: String) : MealPlannerBasketPreviewNotification()
  /**
   * Carries both the recipe id and the BasketEntry that the event concerns.
   */
  class RecipeProductMutualizedAsChange(
    val recipeId: String,
    val basketEntry: BasketEntry
  ) :
    MealPlannerBasketPreviewNotification()
}
