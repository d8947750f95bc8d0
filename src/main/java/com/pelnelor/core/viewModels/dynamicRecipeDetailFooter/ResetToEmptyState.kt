/*
 * Reducer setting the price status to EMPTY, applied after both product lists were empty and
 * prices reset to zero.
 */
package com.pelnelor.core.viewModels.dynamicRecipeDetailFooter

import com.pelnelor.core.base.state.ComponentUiState

object ResetToEmptyState : (DynamicRecipeDetailFooterContract.State) -> DynamicRecipeDetailFooterContract.State {
    override fun invoke(
        state: DynamicRecipeDetailFooterContract.State
    ): DynamicRecipeDetailFooterContract.State = state.copy(priceStatus = ComponentUiState.EMPTY)
}
