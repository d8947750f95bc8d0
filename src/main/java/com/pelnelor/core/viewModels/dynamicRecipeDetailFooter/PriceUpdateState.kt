/*
 * Reducer turning the two computed totals into a price status, leaving the rest of the state
 * unchanged.
 */
package com.pelnelor.core.viewModels.dynamicRecipeDetailFooter

import com.pelnelor.core.base.state.ComponentUiState

class PriceUpdateState(
    private val productsInBasketPrice: Double,
    private val remainingProductsPrice: Double
) : (DynamicRecipeDetailFooterContract.State) -> DynamicRecipeDetailFooterContract.State {
    override fun invoke(
        state: DynamicRecipeDetailFooterContract.State
    ): DynamicRecipeDetailFooterContract.State = state.copy(
        priceStatus = if (productsInBasketPrice == 0.0 &&
            remainingProductsPrice == 0.0
        )
            ComponentUiState.EMPTY
        else ComponentUiState.SUCCESS
    )
}
