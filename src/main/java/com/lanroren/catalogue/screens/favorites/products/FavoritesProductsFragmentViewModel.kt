/*
 * Defines the contract for a favourites-products view model without implementing it. A subclass
 * publishes expandable groups through stateLiveData, single events through oneShotLiveData and a
 * loading flag through loaderLiveData. The caller drives it through the abstract methods, for
 * loading, paging by index, removing items and sending analytics.
 */
package com.lanroren.catalogue.screens.favorites.products

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView
import com.lanroren.catalogue.utils.PianoAnalyticsUtils

abstract class FavoritesProductsFragmentViewModel : ViewModel() {
    abstract val stateLiveData: LiveData<List<UniversItem>>
    abstract val oneShotLiveData: LiveData<OneShotAction>
    abstract val loaderLiveData: LiveData<Boolean>

    abstract fun loadList()
    abstract fun computeLastItemVisible(index: Int)
    abstract fun removeItemFromCart(product: Product, removeAllQuantity: Boolean, categoryListParams: PianoAnalyticsUtils.CategoryListParams)
    abstract fun sendVisibleItemsEvent()
    abstract fun sendScreenEvent()

    /**
     * Each group carries its own tap callback, so a view can invoke onTap without reaching back
     * into the view model. Because Kotlin lambdas compare by identity, two otherwise equal items
     * are equal only if they share the same onTap instance.
     */
    data class UniversItem(
            val id: String,
            val name: String,
            val isExpanded: Boolean,
            val dropDownIcon: Drawable?,
            val products: List<ProductListItem>? = null,
            val onTap: () -> Unit
    )

    /**
     * Sealed, so a when over OneShotAction can be exhaustive without an else branch.
     */
    sealed class OneShotAction {
        object DisplayErrorScreen : OneShotAction()
        object DisplayEmptyScreen : OneShotAction()
        object DisplayLogoutScreen : OneShotAction()
        data class NotifyITemChanged(val indexUniver: Int) : OneShotAction()
        data class DisplayErrorMessage(val message: String) : OneShotAction()
        // Holds the same product and params types as removeItemFromCart, without the
        // removeAllQuantity flag.
        data class ShowBulkDeleteDialog(val product: Product, val categoryListParams: PianoAnalyticsUtils.CategoryListParams) : OneShotAction()
        object DisplayMessageFirstLike : OneShotAction()
        object OpenBulkSelection : OneShotAction()
        data class OpenPromoDetailBottomSheet(val productPromotionInfos: ProductPromotionDetailBottomSheetView.Companion.ProductPromotionInfos) : OneShotAction()
        data class OpenProductDetail(val product: Product, val listName: String, val listId: String) : OneShotAction()
    }
}
