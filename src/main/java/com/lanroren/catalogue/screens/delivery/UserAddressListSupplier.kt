/*
 * Presents a mutable list of address items as a supplier; it returns the same ArrayList, so later
 * changes to that list are seen by callers.
 */
package com.lanroren.catalogue.screens.delivery

import com.lanroren.catalogue.utils.G2ValorisedItem

internal class UserAddressListSupplier(
    private val addresses: ArrayList<G2ValorisedItem<DeliveryInfoSelectionActivityViewModel.UserAddressItem>>,
) : () -> List<G2ValorisedItem<DeliveryInfoSelectionActivityViewModel.UserAddressItem>> {
    override fun invoke(): List<G2ValorisedItem<DeliveryInfoSelectionActivityViewModel.UserAddressItem>>
            = addresses
}
