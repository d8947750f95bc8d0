/*
 * Abstract ViewModel contract for a banner screen listing products. The screen observes loading,
 * the banner's product list and single events through LiveData, and forwards banner data,
 * scrolling, reloading and bulk-cart actions to the implementation.
 */
package com.lanroren.catalogue.screens.delivery.catalog.selections

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView

abstract class BannerActivityViewModel : ViewModel() {

    abstract val loading: LiveData<Boolean>
    abstract val bannerProducts: LiveData<BannerProducts?>
    /**
     * This is plain LiveData, so it keeps its last value and delivers it again to any new
     * observer, for example after a configuration change.
     */
    abstract val oneShotAction: LiveData<OneShotAction>

    /**
     * Only id is required; title, image, creativeName and index may each be null.
     */
    abstract fun setBannerData(id: String, title: String?, image: String?, creativeName: String?, index: Int?)
    abstract fun onScrolledBottom()
    abstract fun reload()
    /**
     * The return type is the ButtonState object, so every call hands back the same single
     * instance.
     */
    abstract fun getProductBulkButtonState(product: Product) : ButtonState

    abstract fun removeBulkProductFromCart(product: Product)

    sealed class OneShotAction {
        object OpenLoginScreen : OneShotAction()
        object EmptyScreen : OneShotAction()
        data class OpenProductDetailScreen(val product: Product) : OneShotAction()
        data class OpenPromoDetailBottomSheet(val productPromotionInfos: ProductPromotionDetailBottomSheetView.Companion.ProductPromotionInfos) : OneShotAction()
        data class DisplayErrorMessage(val message: String) : OneShotAction()
        object OpenBulkSelection : OneShotAction()
        object ShowFirstFavoriteDialog : OneShotAction()
        data class ShowBulkDeleteDialog(val product: Product) : OneShotAction()

    }

    /**
     * nbItems is kept as display text, separate from the size of items.
     */
    data class BannerProducts(val img: String?, val title: String, val nbItems: String, val isAlcohol: Boolean, val items: List<ProductListItem>)
    data class ProductsToDisplay(val products: List<Product>, val count: Int)

    /**
     * Because this is an object, its mutable fields are one shared state for all products until
     * they are overwritten.
     */
    object ButtonState {
       var type: ButtonType? = null
       var quantity: Int = 0
       var price: Double? = null
    }
    /**
     * Both cases are objects, so a when over ButtonType can be exhaustive without an else.
     */
    sealed class ButtonType{
        object DetailType: ButtonType()
        object CatalogType: ButtonType()
    }



}
