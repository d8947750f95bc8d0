/*
 * Captures a catalogue banner and its position so a later no-argument tap reports both to
 * onBannerTap.
 */
package com.lanroren.catalogue.screens.delivery

import com.lanroren.catalogue.datamodel.shelves.CatalogBanner

internal class CatalogBannerTapAction(
    private val impl: DeliveryFragmentViewModelImpl,
    private val banner: CatalogBanner,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        impl.onBannerTap(banner, index)
    }
}
