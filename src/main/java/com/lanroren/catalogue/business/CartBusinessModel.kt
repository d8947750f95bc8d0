/*
 * Declares the cart contract that UI code talks to: cart contents and status are exposed as
 * observable LiveData or BusinessData, while methods change quantities, merge carts, build orders
 * and drive payment. Quantity methods take a product or product id, a nullable timing value
 * defaulting to 500 and analytics category parameters. Payment has separate start, progress and
 * error entry points. Suspend members must be called from a coroutine.
 */
package com.lanroren.catalogue.business

import android.app.Activity
import androidx.lifecycle.LiveData
import com.lanroren.catalogue.business.data.BusinessData
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.basket.ShoppingBasketItem
import com.lanroren.catalogue.datamodel.orders.CartItem
import com.lanroren.catalogue.datamodel.orders.OrderInput
import com.lanroren.catalogue.datamodel.orders.OrderRecap
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import java.text.ParseException

interface CartBusinessModel {

    /**
     * Cart contents keyed by String, wrapped in BusinessData rather than plain LiveData.
     */
    val itemsInCart: BusinessData<Map<String, ShoppingBasketItem>>
    val cartError: LiveData<CartError>
    val nbItemsInCart: LiveData<Int>
    var cartWeight: LiveData<Double>
    val orderOutput: LiveData<Order>
    val paymentLoading: LiveData<Boolean>
    val paymentError: LiveData<String>
    var isSubstitutionEnabled: Boolean
    var isPaymentDeferred: Boolean
    var pmeAmount: Double
    val highlightProducts: LiveData<List<Product>>
    val lastCreatedOrderRecap: OrderRecap?
    val isAllCartLoading: LiveData<Boolean>
    val isCartUpdated: LiveData<Boolean>
    var lastEditedProductMeti: String?
    var bulkProduct: Product?
    fun isCartEmpty(): Boolean
    var promotionCode: String?

    @Throws(ParseException::class)
    suspend fun onDeepLink(orderId: String, origin: String?, address: String?, slot: String?)

    suspend fun getOrderInputFormCache(): OrderInput?

    fun onPaymentError()
    fun onAdyenPaymentProgress(paymentMode: String?)

    /**
     * categoryListParams has no default but follows defaulted parameters, so Kotlin callers must
     * either name it or also pass timeInMillis positionally.
     */
    fun changeQuantityDebounced(
        product: Product,
        isAdded: Boolean,
        timeInMillis: Long? = 500,
        categoryListParams: PianoAnalyticsUtils.CategoryListParams,
        isFromCart: Boolean = false
    )

    /**
     * forceUpdate defaults to false, so a normal call gets no forced update.
     */
    fun changeProductQuantity(
        productId: String,
        quantity: Int,
        timeInMillis: Long? = 500,
        forceUpdate: Boolean = false,
        categoryListParams: PianoAnalyticsUtils.CategoryListParams
    )

    /**
     * quantity is nullable but defaults to 1, and index defaults to 0; categoryListParams is
     * nullable yet still has to be supplied.
     */
    fun addItemToCart(
        product: Product,
        quantity: Int? = 1,
        locationName: String? = PRODUCT_LOCATION_NAME,
        expression: String? = null,
        forceUpdate: Boolean? = false,
        timeInMillis: Long? = 500,
        index: Int = 0,
        categoryListParams: PianoAnalyticsUtils.CategoryListParams?,
        productPlacement: String? = null
    )

    /**
     * Both the list and the callback may be null; the callback defaults to null.
     */
    fun addList(cartItems: List<CartItem>?, locationName: String? = DEFAULT_LOCATION_NAME, sendAddOrRemoveProductEvent: (() -> Unit)? = null)

    fun clear()

    /**
     * By default removeAllQuantity is false.
     */
    fun removeItemFromCart(id: String, removeAllQuantity: Boolean = false, forceUpdate: Boolean? = false, timeInMillis: Long? = 500, categoryListParams: PianoAnalyticsUtils.CategoryListParams?, isFromCart: Boolean = false)

    fun getItemQuantityInCart(meticode: String): Int

    /**
     * Overload of the lookup above that takes a whole Product instead of a meticode string.
     */
    fun getItemQuantityInCart(product: Product): Int

    fun deleteCartProducts(isItemTrackedRemoved: Boolean = false)

    fun sortCartProductsByCategories(listItems: List<CartItem>): Map<String, List<CartItem>>

    fun startPayment(activity: Activity)

    fun clearLastEditedProduct()

    fun createOrUpdateOrder()

    suspend fun getConcurrentCart(): Order?

    suspend fun updateFromCache()

    /**
     * onCartMerged is a callback, so merge completion is reported through it rather than through a
     * return value.
     */
    fun onMergeConcurrentAndLocalCart(concurrentCart: Order, isMergeAllowed: Boolean, onCartMerged: () -> Unit)


    companion object {
        const val NAMESPACE_CART = "cart"
        const val PRODUCT_LOCATION_NAME = "product_listing"
        const val SEARCH_LOCATION_NAME = "search_listing"
        // Holds the same "product_listing" value as PRODUCT_LOCATION_NAME, so addItemToCart and
        // addList get an identical location name when it is omitted.
        const val DEFAULT_LOCATION_NAME = "product_listing"
    }
}
