/*
 * Declares the contract for a promotions list screen's view model. State reaches the view as
 * LiveData for loading, products, emptiness and fetch status. User events such as scrolling,
 * sorting, filtering, paging and reloading come back through the abstract methods. Navigation and
 * dialogs go out separately as OneShotAction values on oneShotAction;
 * PromoDetailBottomSheetAction, for instance, posts OpenPromoDetailBottomSheet there through the
 * concrete implementation.
 */
package com.lanroren.catalogue.screens.delivery.catalog.promotions

import androidx.lifecycle.LiveData
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.network.services.ProductSortItem
import com.lanroren.catalogue.screens.base.BaseViewModel
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView

abstract class PromotionsUniversFragmentViewModel : BaseViewModel() {

    abstract val loading: LiveData<Boolean>
    abstract val lastUpdatedPos: Int?
    abstract val products: LiveData<List<ProductListItem>>
    abstract val isEmpty: LiveData<Boolean>
    abstract val productNumberText: String
    abstract val isUserNotFid: Boolean
    abstract val bibiProducts: LiveData<List<Product>>
    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val isFetchingData: LiveData<Pair<String, Boolean>>
    abstract fun onFragmentResumed()
    abstract fun onScrollPosition(newPosition: Int)
    abstract fun onSortTypeChanged(sortItemType: ProductSortItem?)
    abstract fun shouldDisplayAlcoholBanner(): Boolean
    abstract fun removeBulkProductFromCart(product: Product)
    abstract fun fetchNextPage()
    abstract fun initWithId(id: String?)
    abstract fun computeLastItemVisible(lastVisibleItem: Int)
    abstract fun reload()
    abstract fun sendVisibleItemsEvent()
    abstract fun onFiltersChanged(filters: Map<String, String>)

    /**
     * Sealed, so a when over an observed action can cover every case without an else branch.
     * Actions with no payload are singleton objects, and the data classes carry the label,
     * message, infos or product that the handler needs.
     */
    sealed class OneShotAction {
        object OpenFidelity : OneShotAction()

        object OpenBulkSelection : OneShotAction()

        object ShowFirstFavoriteDialog : OneShotAction()

        object OpenLoginScreen : OneShotAction()

        data class DisplayPromotionTooltip(val label: String) : OneShotAction()

        data class DisplayErrorMessage(val message: String) : OneShotAction()

        data class ShowBulkDeleteDialog(val product: Product) : OneShotAction()

        data class OpenPromoDetailBottomSheet(val productPromotionInfos: ProductPromotionDetailBottomSheetView.Companion.ProductPromotionInfos) :
            OneShotAction()

        data class OpenProductDetailScreen(val product: Product) : OneShotAction()
    }

    companion object {
        const val HAS_SEEN_BIBI_TOOLTIP = "HAS_SEEN_BIBI_TOOLTIP"
        const val PROMOTIONS_PER_PAGE = 50
    }
}
