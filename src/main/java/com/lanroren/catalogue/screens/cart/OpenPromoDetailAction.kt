/*
 * A callback that asks the cart screen to open the promotion detail bottom sheet for the given
 * promotion infos.
 */
package com.lanroren.catalogue.screens.cart

import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView

class OpenPromoDetailAction(
    private val viewModel: CartFragmentViewModelImpl,
    private val promotionInfos: ProductPromotionDetailBottomSheetView.Companion.ProductPromotionInfos
) : () -> Unit {
    override fun invoke() {
        // Because postValue is used, this can be called off the main thread.
        viewModel.oneShotAction.postValue(CartFragmentViewModel.OneShotAction.OpenPromoDetailBottomSheet(promotionInfos))
    }
}
