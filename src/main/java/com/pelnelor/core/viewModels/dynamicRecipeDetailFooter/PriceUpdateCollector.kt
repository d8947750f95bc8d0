/*
 * Collector for the debounced status events: each surviving event is unpacked into its two product
 * lists and handed to setIngredientsStatus on the view model.
 */
package com.pelnelor.core.viewModels.dynamicRecipeDetailFooter

import kotlinx.coroutines.flow.FlowCollector

class PriceUpdateCollector(
    private val model: DynamicRecipeDetailFooterViewModel
) : FlowCollector<DynamicRecipeDetailFooterContract.Event.SetIngredientsStatus> {
    override suspend fun emit(value: DynamicRecipeDetailFooterContract.Event.SetIngredientsStatus) {
        model.setIngredientsStatus(
            value.productsInBasket,
            value.remainingAddableProducts
        )
    }
}
