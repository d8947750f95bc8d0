/*
 * Declares what a search-product screen's view model must provide. It exposes LiveData streams for
 * results, shelves, loading, suggestions and seen elements. It also declares commands for paging,
 * refresh, keyboard and shelf changes, and analytics events. Results are a list of SearchListItem
 * variants, so one list can mix products, recipe blocks and an alcohol banner. Navigation and
 * messages that should happen once go through oneShotAction rather than the lasting streams.
 */
package com.lanroren.catalogue.screens.delivery.catalog.searchproduct

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.datamodel.search.ScopePart
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView

abstract class SearchProductViewModel : ViewModel() {
    abstract val oneShotAction: LiveData<OneShotAction>

    abstract val searchListItems: LiveData<List<SearchListItem>>
    abstract val alreadySeenElements: LiveData<Set<String>>

    abstract val shelves: LiveData<List<ScopePart>>

    abstract val loading: LiveData<Boolean>
    abstract val suggestions: LiveData<List<String>>

    /**
     * A plain Boolean, not LiveData, so a reader gets the value at the moment of access and is not
     * notified of changes.
     */
    abstract val isKeyboardOpened: Boolean

    abstract fun addObservers()
    abstract fun removeObservers()
    /**
     * morePage defaults to false, so a bare refresh() call passes false; what true changes is left
     * to each implementation.
     */
    abstract fun refresh(morePage: Boolean = false)
    abstract fun onDetach()
    abstract fun fetchNextPage()
    abstract fun onMiamRecipeBuyTap(buyAction: () -> Unit)
    abstract fun removeBulkProductFromCart(product: Product)

    abstract fun setShelve(shelve: ScopePart?)
    abstract fun onKeyboardChanged(isOpen: Boolean)

    abstract fun computeLastItemVisible(index: Int)
    abstract fun addSeenElementsItem(item: String)

    abstract fun sendVisibleItemsEvent()
    abstract fun onExpressionChanged(expression: String?)
    abstract fun sendSearchResultClickEvent(keyword: String, product: Product)

    abstract fun onShelveSelected(shelve: ScopePart?)

    abstract fun sensefuelOnProductClickedToDetails(product: Product)
    abstract fun sensefuelOnSearchListing(products: List<Product>)

    /**
     * Each case carries only the data its handler needs, and the object cases carry none.
     */
    sealed class OneShotAction {
        object ShowErrorView : OneShotAction()
        object ShowEmptyView : OneShotAction()

        data class ShowErrorMessage(val message: String) : OneShotAction()
        data class OpenProductDetail(val product: Product) : OneShotAction()
        data class OpenPromoDetailBottomSheet(val productPromotionInfos: ProductPromotionDetailBottomSheetView.Companion.ProductPromotionInfos) : OneShotAction()

        object ShowFavoriteMessage : OneShotAction()
        data class ShowBulkDeleteDialog(val product: Product) : OneShotAction()
        object OpenBulkSelection : OneShotAction()
        object OpenLoginScreen : OneShotAction()

    }

    /**
     * RecipeItem holds a list of codes instead of a product, and AlcoholBannerItem carries no
     * data.
     */
    sealed class SearchListItem {
        data class ProductItem(
                val product: ProductListItem
        ) : SearchListItem()

        data class RecipeItem(
                val metiCodes: ArrayList<String>
        ) : SearchListItem()

        object AlcoholBannerItem : SearchListItem()
    }
}
