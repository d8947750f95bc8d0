/*
 * Declares, without implementing, what a catalogue product list screen's view model must expose.
 * One-time events such as navigation, dialogs and errors leave through oneShotAction, and list
 * rows are published as recyclerViewItems, along with a loading flag. Subclasses decide how
 * setListSlug, reload, sorting and scroll callbacks change these streams, and the abstract members
 * impose no call order.
 */
package com.lanroren.catalogue.screens.delivery.catalog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.network.services.ProductSortItem
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView

abstract class CatalogProductListFragmentViewModel : ViewModel() {

    // One-shot actions
    sealed class OneShotAction {
        data class OpenProductDetailScreen(
            val product: Product,
            val listName: String?,
            val listId: String?
        ) : OneShotAction()

        data class DisplayErrorMessage(val message: String) : OneShotAction()
        /**
         * Object cases are singletons, so each emission of the same case is the identical, equal
         * value, unlike data classes, which are rebuilt for each event.
         */
        object OpenLoginScreen : OneShotAction()
        object OpenBulkSelection : OneShotAction()
        object ShowShelveError : OneShotAction()
        object ShowEmptyShelveError : OneShotAction()
        data class ShowBulkDeleteDialog(val product: Product) : OneShotAction()
        data class OpenBanner(
            val id: String,
            val title: String?,
            val imageUrl: String?,
            val listName: String?,
            val index: Int?
        ) : OneShotAction()
        data class ShowErrorMessage(val message: String) : OneShotAction()
        data class OpenPromoDetailBottomSheet(
            val productPromotionInfos: ProductPromotionDetailBottomSheetView.Companion.ProductPromotionInfos
        ) : OneShotAction()
    }

    // Recyclerview data
    sealed class RecyclerViewItem {
        object AlcoholItem :
            RecyclerViewItem()
        data class ProductItem(val product: ProductListItem) :
            RecyclerViewItem()

        data class ProductNumberItem(val nbLabel: String) : RecyclerViewItem()
        /**
         * Data class equality includes onTap, and lambdas compare by reference, so two banners
         * with the same label and URL but separately created lambdas are unequal, which matters
         * wherever rows are diffed.
         */
        data class BannerItem(
            val label: String?,
            val onTap: () -> Unit,
            val drawableUrl: String? = null
        ) :
            RecyclerViewItem()

        /**
         * Equality compares the ArrayList's contents at comparison time, so mutating the list
         * after emission changes how this row compares.
         */
        data class RecipeItem(val metiCodes: ArrayList<String>) :
            RecyclerViewItem()
    }

    abstract fun setListSlug(
        slug: String?,
        isPromotionCategory: Boolean,
        isCategoryAll: Boolean,
        isPromotionUnivers: Boolean
    )

    // LiveData and helper methods
    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val recyclerViewItems: LiveData<List<RecyclerViewItem>>
    abstract val loading: LiveData<Boolean>
    abstract fun addObservers()
    abstract fun removeObservers()
    abstract fun onDetach()
    abstract fun reload()
    abstract fun computeLastItemVisible(findLastVisibleItemPosition: Int)
    abstract fun onScrolledBottom()

    // Bulk select
    abstract fun removeBulkProductFromCart(product: Product)

    // Sorter
    abstract fun onSorterUpdate(sorter: ProductSortItem?)

    // Miam
    abstract fun onMiamRecipeBuyTap(buyAction: () -> Unit)

    // Send items events
    abstract fun sendVisibleItemsEvent()
    /**
     * Overrides inherit this default and cannot redeclare it, so a call that omits the argument
     * always passes true.
     */
    abstract fun sendViewItemEvent(sendCatalogAnalytics: Boolean = true)
}
