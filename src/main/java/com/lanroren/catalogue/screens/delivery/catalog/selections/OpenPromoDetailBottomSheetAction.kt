/*
 * Wraps promotion info as a no-argument function that, when invoked, posts an
 * OpenPromoDetailBottomSheet event.
 */
package com.lanroren.catalogue.screens.delivery.catalog.selections

import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView

class OpenPromoDetailBottomSheetAction(
    private val viewModel: BannerActivityViewModelImpl,
    private val productPromotionInfos: ProductPromotionDetailBottomSheetView.Companion.ProductPromotionInfos
) :
    () -> Unit {
    override fun invoke() {
        // postValue delivers on the main thread, and repeated posts before delivery keep only the
        // latest.
        viewModel.oneShotAction.postValue(
            BannerActivityViewModel.OneShotAction.OpenPromoDetailBottomSheet(productPromotionInfos)
        )
    }
}
