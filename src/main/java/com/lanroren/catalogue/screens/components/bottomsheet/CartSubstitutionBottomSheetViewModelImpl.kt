/*
 * Loads recommended products for a reference item and maps each one into a list item wired to
 * cart, favourite and detail actions, exposing the outcome through LiveData. getHighLightProducts
 * is the entry point: it fetches on the IO dispatcher, toggles loading around the call, and builds
 * each item's listeners through getProductListeners. Those listeners call into the cart and user
 * business models and post OneShotAction values for the observing screen, such as a selection
 * carrying the reference id and the chosen product's code. Every LiveData update here goes through
 * postValue.
 */
package com.lanroren.catalogue.screens.components.bottomsheet

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductItemListeners
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.datamodel.product.ProductQuantityController
import com.lanroren.catalogue.network.services.NormalPublicServices
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import com.lanroren.catalogue.utils.extensions.ProductMappingExtensionsImpl

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CartSubstitutionBottomSheetViewModelImpl(
    private val deliveryBusinessModel: DeliveryBusinessModel,
    private val normalPublicServices: NormalPublicServices,
    private val cartBusinessModel: CartBusinessModel,
    private val userBusinessModel: UserBusinessModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val applicationContext: Context
) : CartSubstitutionBottomSheetViewModel() {
    override val loading = MutableLiveData<Boolean>()
    override val products = MutableLiveData<List<ProductListItem>>()
    override val oneShotAction = MutableLiveData<OneShotAction?>()
    /**
     * Analytics list parameters shared by every add and remove call made from this sheet.
     */
    private val categoryListParams = PianoAnalyticsUtils.CategoryListParams("list_cart", "list12")

    /**
     * Tags the add as a product-listing add with no expression and passes a null quantity through
     * unchanged to the cart model.
     */
    private fun addItemToCart(product: Product, quantity: Int?, index: Int) {
        cartBusinessModel.addItemToCart(
            product,
            quantity,
            "product_listing",
            expression = null,
            index = index,
            categoryListParams = categoryListParams
        )
    }

    private fun addProductToCartFromListing(product: Product, index: Int) {
        addItemToCart(
            product, null, index
        )
    }

    /**
     * Picks the controller from product.isLoose. Packaged products get add and minus buttons that
     * change the cart directly. Loose products instead store the product in
     * cartBusinessModel.bulkProduct rather than adding it. substitutionToBeChecked is the
     * reference id echoed back in OnSelection so the screen can tell which item the choice
     * replaces.
     */
    private fun getProductListeners(
        product: Product, substitutionToBeChecked: String, index: Int
    ): ProductItemListeners {
        val quantityListener = if (!product.isLoose) {
            ProductQuantityController.QuantityController(
                onAddClick = {
                    addProductToCartFromListing(product, index)
                    oneShotAction.postValue(
                        OneShotAction.OnSelection(
                            substitutionToBeChecked, product.metiCode
                        )
                    )
                }, onMinusClick = {
                    cartBusinessModel.removeItemFromCart(
                        id = product.metiCode,
                        removeAllQuantity = false,
                        forceUpdate = false,
                        categoryListParams = categoryListParams
                    )
                }
            )
        } else {
            ProductQuantityController.BulkController(onAddClick = {
                cartBusinessModel.bulkProduct = product
                oneShotAction.postValue(OneShotAction.OnSelection(substitutionToBeChecked, product.metiCode))
            }, onClick = {
                cartBusinessModel.bulkProduct = product
                oneShotAction.postValue(OneShotAction.OnSelection(substitutionToBeChecked, product.metiCode))
            }, onBulkDeleteClick = {
                cartBusinessModel.removeItemFromCart(
                    id = product.metiCode,
                    removeAllQuantity = true,
                    forceUpdate = false,
                    categoryListParams = categoryListParams
                )
            })
        }
        // Positional lambdas: the second argument handles a tap on the item, and the trailing one
        // handles the favourite toggle.
        return ProductItemListeners(quantityListener, {
            onProductClick(product, index)
        }) {
            onProductFavoriteClick(product, index)
        }
    }


    private fun onProductClick(product: Product, index: Int) {
        // Sends the page-display analytics event before posting the navigation action.
        pianoAnalyticsManager.sendSelectOrViewProductEvent(
            eventName = "product.page_display", product = product, productPlacement = "list_cross_product"
        )
        oneShotAction.postValue(
            OneShotAction.OpenProductDetail(
                product, "list_cross_product", "list15.3"
            )
        )
    }

    private fun onProductFavoriteClick(product: Product, index: Int) {
        // The product's current cart quantity is sent along with the like or unlike request.
        val quantity = cartBusinessModel.getItemQuantityInCart(product.metiCode)
        // A product already marked favourite is unliked; otherwise it is liked together with its
        // list position.
        if (product.isFavorites) {
            userBusinessModel.launchUnlikeProduct(product, quantity, "list_cart")
        } else {
            userBusinessModel.launchLikeProduct(
                product = product,
                quantity = quantity,
                index = index,
                catalogParams = PianoAnalyticsUtils.CategoryListParams("list_cart", "list12"),
                onFirst = {}
            )
        }
    }

    override fun getHighLightProducts(idReference: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                loading.postValue(true)
                // A null store id becomes an empty string rather than stopping the request.
                val storeId = deliveryBusinessModel.deliveryStoreId.orEmpty()
                // mapIndexed keeps each product's position in the response, so its listeners and
                // analytics receive it; for example, the third recommendation gets index 2.
                products.postValue(normalPublicServices.getRecommendedProducts(storeId, SUBSTITUED_BLOCK_ID, idReference).mapIndexed { index, product ->
                    with(ProductMappingExtensionsImpl) { product.mapToProductlistItem(applicationContext, getProductListeners(product, idReference, index)) }
                })
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation still propagates instead of being treated as
                // a failed load.
                throw e
            } catch (e: Exception) {
                // Any other failure replaces the list with an empty one.
                products.postValue(emptyList())
            } finally {
                // Runs on success, failure and cancellation alike, so loading never stays true.
                loading.postValue(false)
            }
        }
    }
}
