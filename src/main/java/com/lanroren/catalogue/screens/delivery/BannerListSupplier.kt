/*
 * Supplies a fixed banner list as a no-argument function, returning the same list instance on
 * every call.
 */
package com.lanroren.catalogue.screens.delivery

internal class BannerListSupplier(
    private val banners: List<DeliveryFragmentViewModel.BannerItem>,
) : () -> List<DeliveryFragmentViewModel.BannerItem> {
    override fun invoke(): List<DeliveryFragmentViewModel.BannerItem> = banners
}
