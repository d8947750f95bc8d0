/*
 * Captures promotion infos so that, when invoked, it posts a one-shot action asking the product
 * detail screen to open the promotion detail bottom sheet for them.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products

import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView

class PromoDetailOpenAction(
    private val viewModel: ProductDetailActivityViewModelImpl,
    private val infos: ProductPromotionDetailBottomSheetView.Companion.ProductPromotionInfos
) : () -> Unit {
    override fun invoke() {
        viewModel.oneShotAction.postValue(ProductDetailActivityViewModel.OneShotAction.OpenPromoDetailBottomSheet(infos))
    }

}
