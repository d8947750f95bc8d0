/*
 * Holds a banner and its index, delaying the onBannerTap call until the resulting callback is
 * invoked.
 */
package com.lanroren.catalogue.screens.delivery

import com.lanroren.catalogue.datamodel.shelves.CatalogBanner

internal class CatalogBannerTapHandler(
    private val impl: DeliveryFragmentViewModelImpl,
    private val banner: CatalogBanner,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        impl.onBannerTap(banner, index)
    }
}
