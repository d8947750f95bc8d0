package com.lanroren.catalogue.screens.delivery.catalog.promotions

import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView

/** Posts the action that opens the promotion detail bottom sheet for the given infos. */
class PromoDetailBottomSheetAction(
    val viewModel: PromotionsUniversFragmentViewModelImpl,
    val promotionInfos: ProductPromotionDetailBottomSheetView.Companion.ProductPromotionInfos
) : () -> Unit {
    override fun invoke() {
        // postValue can be called from any thread. If another action is posted before delivery,
        // only the last one reaches observers.
        viewModel.oneShotAction.postValue(
            PromotionsUniversFragmentViewModel.OneShotAction.OpenPromoDetailBottomSheet(
                promotionInfos
            )
        )
    }
}
