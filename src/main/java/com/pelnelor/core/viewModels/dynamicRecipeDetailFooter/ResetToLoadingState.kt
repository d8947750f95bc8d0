/*
 * Reducer setting the price status to LOADING while the parent locks the footer, until
 * UnLockFromParent recomputes it.
 */
package com.pelnelor.core.viewModels.dynamicRecipeDetailFooter

import com.pelnelor.core.base.state.ComponentUiState

object ResetToLoadingState : (DynamicRecipeDetailFooterContract.State) -> DynamicRecipeDetailFooterContract.State {
    override fun invoke(
        state: DynamicRecipeDetailFooterContract.State
    ): DynamicRecipeDetailFooterContract.State = state.copy(priceStatus = ComponentUiState.LOADING)
}
