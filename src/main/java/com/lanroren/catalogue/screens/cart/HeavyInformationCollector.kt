/*
 * Forwards each nullable Double a flow emits, null included, to the view model's
 * setHeavyInformation.
 */
package com.lanroren.catalogue.screens.cart

import kotlinx.coroutines.flow.FlowCollector

internal class HeavyInformationCollector(
    private val viewModel: CartFragmentViewModelImpl
) : FlowCollector<Double?> {
    override suspend fun emit(value: Double?) {
        viewModel.setHeavyInformation(value)
    }
}
