/*
 * Carries recipe, ingredient, guest-count and basket-entry values together with a callback that
 * receives a String.
 */
package com.pelnelor.core.model

data class RecipeJourneyNavigationData(
  val recipeId: String,
  val ingredientId: String,
  val ingredientName: String,
  val ingredientQuantity: Int,
  val ingredientUnit: String,
  val guestCount: Int,
  val defaultRecipeGuest: Int,
  val basketEntry: BasketEntry,
  val isASubstitution: Boolean,
  val updateProductFromItemSelector: (String) -> Unit,
)
