/*
 * Forwards a barcode click to the view model as a no-argument callback.
 */
package com.lanroren.catalogue.screens.bibi

class BarcodeClickAction(private val viewModel: FidelityFragmentViewModelImpl) : () -> Unit {
    override fun invoke() { viewModel.onBarcodeClicked() }
}
