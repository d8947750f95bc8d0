/*
 * Wraps an address selector as a (String) -> Unit callback that passes each chosen address
 * straight to onAddressSelected.
 */
package com.lanroren.catalogue.screens.delivery

internal class AddressSelectedHandler(
    private val selector: DeliveryInfoSelectionActivityViewModel.ViewAdapterItem.AddressSelector,
) : (String) -> Unit {
    override fun invoke(address: String) {
        selector.onAddressSelected(address)
    }
}
