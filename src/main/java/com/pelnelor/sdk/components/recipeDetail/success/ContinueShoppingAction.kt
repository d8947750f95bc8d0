package com.pelnelor.sdk.components.recipeDetail.success

import androidx.compose.runtime.MutableState
import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailViewModel
import com.pelnelor.core.viewModels.dynamicRecipeDetailFooter.DynamicRecipeDetailFooterContract

// Sends the "continue shopping" tap to the footer view model of the current recipe detail
internal class ContinueShoppingAction(
  private val viewModelState: MutableState<DynamicRecipeDetailViewModel>,
) : () -> Unit {
  /**
   * Reads viewModelState.value on every tap. If the state has since been given another view model,
   * the event goes to that one.
   */
  override fun invoke() {
    viewModelState.value.dynamicRecipeDetailFooterViewModel
      .setEvent(DynamicRecipeDetailFooterContract.Event.OnTapContinueShopping)
  }
}
