/*
 * Turns the selector's geolocation tap action into a plain no-argument callback.
 */
package com.lanroren.catalogue.screens.delivery

internal class GeoLocationTapInvoker(
    private val selector: DeliveryInfoSelectionActivityViewModel.ViewAdapterItem.AddressSelector,
) : () -> Unit {
    override fun invoke() {
        selector.onGeoLocationTap()
    }
}
