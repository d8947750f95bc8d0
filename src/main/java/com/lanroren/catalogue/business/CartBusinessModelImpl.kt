/*
 * Keeps the shopping cart as an in-memory map from product code to basket line, mirrors it to a
 * local cache and keeps a server-side order in step with it. Most editing calls change
 * itemsInCart, send analytics, then schedule createOrUpdateOrder on an IO coroutine after a delay.
 * They go through a shared job that each new edit cancels, so a burst of taps leads to one server
 * call. createOrUpdateOrder snapshots the cart into orderInput and orderInputLight;
 * startPlaceOrUpdate then creates or updates the order, keeps its id in orderId, posts the result
 * to orderOutput and recovers from some server error codes. startPayment validates that order and
 * opens the Adyen drop-in, whose callback records purchase events, opens the confirmation screen
 * and resets all cart state through clear.
 */
package com.lanroren.catalogue.business

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.actions.CommonScreensActions
import com.lanroren.catalogue.business.actions.OrderActions
import com.lanroren.catalogue.business.adyen.AdyenManager
import com.lanroren.catalogue.business.applicative.MaintenanceApplicativeModel
import com.lanroren.catalogue.business.data.BusinessData
import com.lanroren.catalogue.business.data.datasource.cart.CartCacheDataSource
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.basket.ShoppingBasketItem
import com.lanroren.catalogue.datamodel.mentoring.PromoCodeError
import com.lanroren.catalogue.datamodel.orders.Advantage
import com.lanroren.catalogue.datamodel.orders.CartItem
import com.lanroren.catalogue.datamodel.orders.OrderInput
import com.lanroren.catalogue.datamodel.orders.OrderInputCartItem
import com.lanroren.catalogue.datamodel.orders.OrderInputLight
import com.lanroren.catalogue.datamodel.orders.OrderInputProduct
import com.lanroren.catalogue.datamodel.orders.OrderRecap
import com.lanroren.catalogue.datamodel.payment.DeliveryAddressInput
import com.lanroren.catalogue.datamodel.payment.DeliveryInfoInput
import com.lanroren.catalogue.datamodel.payment.ValidatePaymentInput
import com.lanroren.catalogue.datamodel.payment.toDeliveryAddressInput
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.store.ParsedSlot
import com.lanroren.catalogue.datamodel.tracking.OrderTrackingInfo
import com.lanroren.catalogue.model.R
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.lanroren.catalogue.network.services.ProductUpdatedQuantity
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.utils.AdjustManager
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import com.lanroren.catalogue.utils.StoreUtils
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.lanroren.catalogue.utils.extensions.getDayTimeFormattedFrom
import com.lanroren.catalogue.utils.extensions.getParsedSlotFromSlot
import com.lanroren.catalogue.utils.extensions.postSafeValue
import com.lanroren.catalogue.utils.extensions.safeMap
import com.lanroren.catalogue.utils.formatTo
import com.lanroren.catalogue.utils.nameForSort
import java.text.ParseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import timber.log.Timber
import com.lanroren.catalogue.datamodel.mentoring.parse

/**
 * Implements CartBusinessModel. connexionBusinessModel is not kept as a field and is used only in
 * init to register the logout listener; miamManager comes from Koin injection rather than the
 * constructor.
 */
class CartBusinessModelImpl(
    private val adyenManager: AdyenManager,
    private val paymentBusinessModel: PaymentBusinessModel,
    private val deliveryBusinessModel: DeliveryBusinessModel,
    private val orderActions: OrderActions,
    connexionBusinessModel: ConnexionBusinessModel,
    private val userBusinessModel: UserBusinessModel,
    private val fidelityBusinessModel: FidelityBusinessModel,
    private val taggingManager: TaggingManager,
    private val kdataTaggingManager: KdataTaggingManager,
    private val insiderManager: InsiderManager,
    private val cartCacheDataSource: CartCacheDataSource,
    private val commonScreensActions: CommonScreensActions,
    private val maintenanceApplicativeModel: MaintenanceApplicativeModel,
    private val services: Services,
    private val lanrorenAPIService: LanrorenAPIService,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val adjustManager: AdjustManager,
    private val errorHandler: ErrorHandler,
    private val applicationContext: Context
) : CartBusinessModel, KoinComponent {

    /**
     * The string codes are compared with PromoCodeError.code, parsed from HTTP error bodies in
     * startPlaceOrUpdate. The locale, country and origin strings are sent only in
     * ValidatePaymentInput.
     */
    companion object {
        private const val SHOPPER_LOCALE = "fr-FR"
        private const val COUNTRY_CODE = "Fr"
        private const val ORIGIN = "Android"
        private const val PROMO_NOT_ELIGIBLE = "PROMO_NOT_ELIGIBLE"
        private const val CAGNOTTE_TOO_HIGH_ERROR = "3"
        private const val PROMO_SERVICE_DISABLED = "11"
        private const val ORDER_ALREADY_VALIDATED = "17"
        /**
         * Default order origin. clear and deleteCartProducts restore it, while onDeepLink and
         * updateFromCache can replace it.
         */
        private const val APPLICATION_ORIGIN = "application"
        /**
         * Block id passed to getRecommendedProducts when filling highlightProducts.
         */
        private const val HIGHLIGHT_BLOCK_ID = 4
        /**
         * Fallback cap used only by changeQuantityDebounced; addItemToCartNotSaving caps with
         * product.maxQ directly.
         */
        private const val DEFAULT_MAX_QUANTiTY = 5
        /**
         * Milliseconds that changeProductQuantity waits before patching one product's quantity on
         * the server.
         */
        private const val UPDATE_DISTANT_CART_DELAY = 1000L
    }

    /**
     * Body sent to createOrder and updateOrder. Every createOrUpdateOrder rebuilds it; after clear
     * it is null, and startPlaceOrUpdate then does nothing.
     */
    private var orderInputLight: OrderInputLight? = null
    /**
     * Full snapshot with cart items and the server cart id, and what saveToCache persists. When it
     * is null, updateDistantProductsCart falls back to a full createOrUpdateOrder instead of a
     * patch.
     */
    private var orderInput: OrderInput? = null
    /**
     * Server order id. It is written from each successful create or update, from the cache in
     * updateFromCache and from onDeepLink; null means the next remote call creates a new order.
     */
    internal var orderId: String? = null

    /**
     * Sum of the last response's ticketAdvantageDiscount values; clear and deleteCartProducts
     * reset it to 0.
     */
    private var advantagesAmount: Float = 0F

    /**
     * Written only on payment success, before clear, so it outlives the cart reset.
     */
    override var lastCreatedOrderRecap: OrderRecap? = null
        private set
    /**
     * Cart size captured before adds; the nbItemsInCart mapping resets it to 0 whenever the count
     * reaches 0.
     */
    private var oldNbItemsInCart: Int = 0
    override var bulkProduct: Product? = null
    /**
     * Raised when a product without a meti code is keyed by its id. The next successful server
     * response runs migrateToMeticode, which lowers it again.
     */
    private var isMigrationToMeticode = false
    /**
     * Amount sent with both order inputs. When the server answers CAGNOTTE_TOO_HIGH_ERROR it is
     * set to 0.0 and the order is resent.
     */
    override var pmeAmount: Double = 0.0

    override var isPaymentDeferred: Boolean = false

    override var lastEditedProductMeti: String? = null
    /**
     * Last mode reported by onAdyenPaymentProgress, reused as the payment type in the error and
     * confirmation events.
     */
    private var lastPaymentModeUsed: String? = null
    /**
     * Sent with every order input. It is cleared by clear, by deleteCartProducts and by the
     * PROMO_SERVICE_DISABLED and PROMO_NOT_ELIGIBLE server answers.
     */
    override var promotionCode: String? = null

    /**
     * These are mostly posted from background coroutines, so a reader of .value can still see the
     * previous value until the main thread applies the post.
     */
    override val paymentError = MutableLiveData<String>()
    override val isAllCartLoading = MutableLiveData<Boolean>()
    override val isCartUpdated = MutableLiveData<Boolean>()
    override val paymentLoading = MutableLiveData<Boolean>()
    override val cartError = MutableLiveData<CartError>()
    override val highlightProducts = MutableLiveData<List<Product>>()
    override val orderOutput = MutableLiveData<Order>()
    /**
     * Keyed by meti code, or by product id while isMigrationToMeticode is set. Callers copy the
     * map with toMutableMap, but the ShoppingBasketItem values are shared, so writing an item's
     * quantity also changes the map currently held here.
     */
    override val itemsInCart = BusinessData<Map<String, ShoppingBasketItem>>()

    override var isSubstitutionEnabled: Boolean = true

    // Loose products count once each, other products count by quantity
    override val nbItemsInCart: LiveData<Int> = itemsInCart.safeMap {
        // Example: lines with quantities 3 and 2 plus one loose line with quantity 750 give 3 + 2
        // + 1 = 6; a null map gives 0.
        val newItemsNoLoose =
            it?.filter { entry -> entry.value.product?.isLoose != true }?.toMutableMap()
        val newItemsLoose =
            it?.filter { entry -> entry.value.product?.isLoose ?: false }?.toMutableMap()
        val nbItemsNoLoose = newItemsNoLoose?.values?.toList()?.sumOf { it.quantity } ?: 0
        val nbItemsLoose = newItemsLoose?.values?.toList()?.size
        val nbItemsInCart = nbItemsNoLoose + (nbItemsLoose ?: 0)
        // Side effect inside the mapping: oldNbItemsInCart is cleared whenever the cart becomes
        // empty, for example after clear.
        if (nbItemsInCart == 0) {
            oldNbItemsInCart = 0
        }
        nbItemsInCart
    } as LiveData<Int>

    private val miamManager: MiamManager by inject()

    /**
     * Origin sent with both order inputs; see APPLICATION_ORIGIN.
     */
    private var origin: String? = APPLICATION_ORIGIN

    /**
     * The order's weight; 0.0 when there is no order, or the order carries no weight.
     */
    override var cartWeight: LiveData<Double> = orderOutput.map {
        CartWeightMapper(it) ?: 0.0
    }

    /**
     * Shared by addItemToCart, changeQuantityDebounced, removeItemFromCart, and
     * changeProductQuantity with forceUpdate. Each cancels the pending job before launching a new
     * delayed createOrUpdateOrder, so only the last one in a burst runs.
     */
    private var waiterDebouncingJob: Job? = null
    /**
     * Single slot used by changeProductQuantity for the per-product patch. A new call within
     * UPDATE_DISTANT_CART_DELAY cancels the previous pending patch, whatever product it was for.
     */
    private var updateDistantWaiterJob: Job? = null

    init {
        // Only a logout of type FromUser wipes the cart and refreshes the order widgets; other
        // logout types leave the cart as it is.
        connexionBusinessModel.addOnLogout {
            if (it is ConnexionBusinessModel.LogoutType.FromUser) {
                clear()
                commonScreensActions.updateOrderWidgets(applicationContext)
            }
        }
        // Starts with an empty map, so isCartEmpty and the count mapping see a value rather than
        // null once the post lands.
        itemsInCart.postValue(HashMap())
    }

    override fun clearLastEditedProduct() {
        lastEditedProductMeti = null
    }

    /**
     * Requires a non-empty store id in the delivery infos. Without one it opens the address and
     * slot selector and registers a callback that repeats this call once a delivery is selected.
     * With a store it records the product as last edited, sends the Insider and Kdata add events,
     * adds the quantity locally, then schedules createOrUpdateOrder after quantityQueueDelay (0
     * when null). The Piano events below run in both branches.
     */
    override fun addItemToCart(
        product: Product,
        quantity: Int?,
        locationName: String?,
        expression: String?,
        withDebounce: Boolean?,
        quantityQueueDelay: Long?,
        pushNotificationQueueDelay: Int,
        categoryListParams: PianoAnalyticsUtils.CategoryListParams?,
        productPlacement: String?
    ) {
        deliveryBusinessModel.deliveryInfos.value?.storeId?.takeIf { it.isNotEmpty() }?.let {
            lastEditedProductMeti = product.metiCode
            insiderManager.sendProductAddedToCart(product, quantity)
            kdataTaggingManager.onAddToCartKdata(product.ean)
            oldNbItemsInCart = nbItemsInCart.value ?: 0
            // A null quantity becomes 1 inside addItemToCartNotSaving. Quantity 0 changes nothing
            // locally but still schedules the server update below.
            if (quantity == null || quantity != 0) {
                addItemToCartNotSaving(product, quantity, locationName, expression)
            }
            // Example: two calls 300 ms apart with a 500 ms delay cancel the first job, so
            // createOrUpdateOrder runs once, about 500 ms after the second call.
            waiterDebouncingJob?.cancel()
            waiterDebouncingJob =
                CoroutineScope(Dispatchers.IO).launch {
                    kotlinx.coroutines.delay(quantityQueueDelay ?: 0L)
                    createOrUpdateOrder()
                }
        } ?: run {
            commonScreensActions.openAddressSlotSelector(applicationContext)
            deliveryBusinessModel.addOnDeliverySelected {
                addItemToCart(
                    product, quantity, locationName, expression,
                    withDebounce, quantityQueueDelay, pushNotificationQueueDelay,
                    categoryListParams
                )
            }
        }
        // True when the units of lines whose q exceeds unavailableQ add up to exactly 1. For
        // example, one line with q 1 and unavailableQ 0 gives 1 and triggers the cart.creation
        // event below. It reads itemsInCart.value as it stands at this point.
        val isTrackingAdd = itemsInCartToCartItemList()
            ?.filter {
                it.q > it.unavailableQ
            }
            ?.sumBy { it.q } ==
            1
        pianoAnalyticsManager.sendAddOrRemoveProduct(
            true,
            isTrackingAdd,
            orderId,
            product,
            getItemQuantityInCart(product.metiCode),
            productPlacement ?: categoryListParams?.listName
        )

        pianoAnalyticsManager.sendCartEvent(
            eventName = "cart.update",
            cartId = this.orderId,
            amount = orderOutput.value?.getTotalAmount(),
            globalCartQuantity = itemsInCartToCartItemList()
                ?.filter {
                    it.q > it.unavailableQ
                }?.sumBy { it.q },
            nbDistinctProductsCart = itemsInCartToCartItemList()?.size
        )
        // Sent with product.price as the amount and 1 for both quantity counts.
        if (isTrackingAdd) {
            pianoAnalyticsManager.sendCartEvent(
                "cart.creation",
                this.orderId,
                product.price,
                1,
                1
            )
        }
    }

    /**
     * Same store-id gate as addItemToCart. With a store, analytics go first for items that have a
     * product. Then all items are merged into the local map, where quantities add to existing
     * lines. Finally the cache is saved and createOrUpdateOrder is launched at once, outside the
     * shared debounce job.
     */
    override fun addList(
        cartItems: List<CartItem>?,
        locationName: String?,
        sendAddOrRemoveProductEvent: (() -> Unit)?
    ) {
        val storeId = deliveryBusinessModel.deliveryInfos.value?.storeId
        if (!storeId.isNullOrEmpty()) {
            val analyticsItems = cartItems
                ?.filter { it.product != null }
                ?.map { item ->
                    PianoAnalyticsUtils.AnalyticsProductItem(item.product, item.q, null)
                }
            // When sendAddOrRemoveProductEvent is given, sendQuantityChangedEvent calls it once
            // instead of sending the per-product Piano events; Insider events are still sent per
            // item.
            sendQuantityChangedEvent(
                true,
                analyticsItems ?: emptyList(),
                PianoAnalyticsUtils.CategoryListParams("list_cart", "list12"),
                sendAddOrRemoveProductEvent = sendAddOrRemoveProductEvent
            )
            cartItems?.forEach {
                kdataTaggingManager.onAddToCartKdata(it.product.ean)
            }
            if (cartItems != null) {
                oldNbItemsInCart = nbItemsInCart.value ?: 0
                addListNotSaving(cartItems, locationName, null)
                saveToCache()
                // This job is not assigned to waiterDebouncingJob, so a later edit cannot cancel
                // this update and both may reach the server.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        createOrUpdateOrder()
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        } else {
            commonScreensActions.openAddressSlotSelector(applicationContext)
            deliveryBusinessModel.addOnDeliverySelected {
                addList(cartItems, locationName)
            }
        }
    }

    /**
     * Sets an absolute quantity for a product already in the cart. An unknown productId only
     * reposts the map, refreshes the widgets and saves the cache. A change goes to the server as a
     * single-product patch after UPDATE_DISTANT_CART_DELAY; with forceUpdate it also triggers a
     * full createOrUpdateOrder after timeInMillis.
     */
    override fun changeProductQuantity(
        productId: String,
        quantity: Int,
        timeInMillis: Long?,
        forceUpdate: Boolean,
        categoryListParams: PianoAnalyticsUtils.CategoryListParams
    ) {
        lastEditedProductMeti = productId
        val currentItems = itemsInCart.value?.toMutableMap()
        val item = currentItems?.get(productId)
        var quantityToSend = 0
        item?.let {
            // A new quantity of 0 removes the line locally. quantityToSend then stays 0, so the delayed
            // remote patch sends 0 for this product.
            if (quantity == 0) {
                val newItem =
                    PianoAnalyticsUtils.AnalyticsProductItem(
                        it.product!!,
                        quantity,
                        0
                    )
                currentItems.remove(productId)
                sendQuantityChangedEvent(
                    false,
                    listOf(newItem),
                    categoryListParams
                )
            } else {
                // Only increases are reported; a decrease to a non-zero quantity sends no
                // analytics event here.
                if (it.quantity < quantity && it.product != null) {
                    val newItem =
                        PianoAnalyticsUtils.AnalyticsProductItem(
                            product = it.product!!,
                            quantity = quantity
                        )
                    sendQuantityChangedEvent(
                        true,
                        listOf(newItem),
                        categoryListParams
                    )
                }
                // This writes the shared item, so the change is visible in itemsInCart.value
                // before the post below lands.
                it.quantity = quantity
                quantityToSend = quantity
            }
            updateDistantWaiterJob?.cancel()
            updateDistantWaiterJob = CoroutineScope(Dispatchers.IO).launch {
                delay(UPDATE_DISTANT_CART_DELAY)
                // orderId is read when the delay ends, so a server id obtained in the meantime is
                // used.
                onQuantityChanged(orderId, productId, quantityToSend)
            }
        }
        itemsInCart.postSafeValue(currentItems)
        // The full update goes through the shared debounce job, so it may cancel a pending update
        // scheduled by another edit path.
        if (forceUpdate) {
            waiterDebouncingJob?.cancel()
            waiterDebouncingJob = CoroutineScope(Dispatchers.IO).launch {
                delay(timeInMillis ?: 0L)
                createOrUpdateOrder()
            }
        }
        orderActions.updateCartWidgets(applicationContext)
        saveToCache()
    }

    /**
     * Steps the quantity by one, after sending analytics with the quantity before the change. An
     * absent product is added with quantity 1 when isAdded is true; with isAdded false nothing
     * changes locally. In every case a createOrUpdateOrder is debounced by timeInMillis.
     */
    override fun changeQuantityDebounced(
        product: Product,
        isAdded: Boolean,
        timeInMillis: Long?,
        categoryListParams: PianoAnalyticsUtils.CategoryListParams,
        isFromCart: Boolean
    ) {
        lastEditedProductMeti = product.metiCode
        val currentItems = itemsInCart.value?.toMutableMap()
        val item = currentItems?.get(product.metiCode)
        item?.let {
            val oldQuantity = it.quantity
            val analyticsProduct = if (isAdded)
                PianoAnalyticsUtils.AnalyticsProductItem(
                    product = it.product!!, quantity = oldQuantity
                )
            else
                PianoAnalyticsUtils.AnalyticsProductItem(
                    it.product!!, oldQuantity, 0
                )
            sendQuantityChangedEvent(
                isAdded,
                listOf(analyticsProduct),
                categoryListParams,
                isFromCart
            )
            if (isAdded) {
                // The cap is product.maxQ, or DEFAULT_MAX_QUANTiTY (5) when there is no product or
                // maxQ is null. Example: with maxQ 5, quantity 4 becomes 5.
                // At the cap the quantity stays as it is.
                if (it.product?.maxQ ?: DEFAULT_MAX_QUANTiTY >= oldQuantity + 1)
                    it.quantity = oldQuantity + 1
            } else {
                // Example: old quantity 1 with isAdded false removes the whole line. The tracked
                // flag passed is false, so if this empties the cart, deleteCartProducts also sends
                // per-product removal events.
                if (oldQuantity <= 1)
                    removeItemFromCartNotSaving(product.metiCode, true, false)
                else
                    it.quantity = oldQuantity - 1
            }
            // Reposts the current map so observers notice the in-place quantity change, which does
            // not replace the map itself.
            itemsInCart.postValue(itemsInCart.value)
        } ?: run {
            if (isAdded)
                // The "product_listing" location makes addItemToCartNotSaving send the sensefuel
                // add event; that method also saves the cache.
                addItemToCartNotSaving(product, 1, "product_listing", null)
        }

        waiterDebouncingJob?.cancel()
        waiterDebouncingJob = CoroutineScope(
            Dispatchers.IO
        ).launch {
            kotlinx.coroutines.delay(timeInMillis ?: 0L)
            createOrUpdateOrder()
        }

        orderActions.updateCartWidgets(applicationContext)
    }

    /**
     * Resets every cart field and LiveData to its empty state, wipes the disk cache and the Miam
     * cart, and makes no server call. lastCreatedOrderRecap, lastEditedProductMeti,
     * isSubstitutionEnabled and the pending jobs are left untouched. It runs on user logout, at
     * the start of onDeepLink, on ORDER_ALREADY_VALIDATED, from the PROMO_NOT_ELIGIBLE error
     * action and after a successful payment.
     */
    override fun clear() {
        highlightProducts.postValue(null)
        pmeAmount = 0.0
        isPaymentDeferred = false
        advantagesAmount = 0f
        orderOutput.postValue(null)
        itemsInCart.postValue(HashMap())
        paymentError.postSafeValue(null)
        orderInput = null
        orderInputLight = null
        orderId = null
        promotionCode = null
        clearCart()
        isCartUpdated.postValue(false)
        isAllCartLoading.postValue(false)
        paymentLoading.postValue(false)
        miamManager.clearCart()
        origin = APPLICATION_ORIGIN
    }

    /**
     * Fire-and-forget wipe of the cached cart on IO; failures are only logged.
     */
    private fun clearCart() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                cartCacheDataSource.clear()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Snapshots the cart into both inputs on the calling thread, so the server receives the map as
     * it is at this moment. Offline, it stops and posts a NoInternetError whose action repeats
     * this call. Otherwise it launches on IO, returns early during maintenance and runs
     * startPlaceOrUpdate.
     */
    override fun createOrUpdateOrder() {
        // Each exit path posts false again: offline, maintenance, the error catch and
        // startPlaceOrUpdate's finally.
        isCartUpdated.postValue(true)
        orderInput = buildOrderInput()
        orderInputLight = buildOrderInputLight()
        if (NetworkApplicativeModel.getNetworkStatus(applicationContext) ==
            NetworkApplicativeModel.NetworkStatus.NotConnected
        ) {
            isCartUpdated.postValue(false)
            cartError.postValue(CartError.NoInternetError {
                createOrUpdateOrder()
            })
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    if (maintenanceApplicativeModel.isInMaintenance()) {
                        isCartUpdated.postValue(false)
                        return@launch
                    }
                    startPlaceOrUpdate()
                } catch (e: Exception) {
                    isCartUpdated.postValue(false)
                    Timber.e(e)
                    try {
                        startPlaceOrUpdate()
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
    }

    /**
     * Converts the map to CartItem entries of type "product" in map order, dropping lines with no
     * product. Returns null when the map is null and an empty list when it is empty.
     */
    private fun itemsInCartToCartItemList(): List<CartItem>? {
        return itemsInCart.value?.let<Map<String, ShoppingBasketItem>, MutableList<CartItem>?> {
            val newCard = mutableListOf<CartItem>()
            it.forEach {
                val nwItem =
                    it.value.product?.let<Product, CartItem?> { prod ->
                        CartItem(
                            type = "product",
                            product = prod,
                            q = it.value.quantity
                        )
                    }
                nwItem?.let {
                    newCard.add(it)
                }
            }
            return@let newCard
        }
    }

    /**
     * Keeps only lines whose product has a meti code. Lines keyed by product id during migration
     * are therefore left out of the light input but still appear in buildOrderInput's list.
     * Returns an empty list when the map is null.
     */
    private fun itemsInCartToOrderInputCartItem(): List<OrderInputCartItem> {
        return itemsInCart.value?.let {
            val cartItems = mutableListOf<OrderInputCartItem>()
            it.values
                .filter { it.product?.metiCode != null }
                .forEach {
                    cartItems.add(
                        OrderInputCartItem(
                            OrderInputProduct(it.product?.metiCode!!),
                            it.quantity
                        )
                    )
                }
            cartItems
        } ?: kotlin.run {
            emptyList()
        }
    }

    /**
     * Groups items by nameForSort. The HashMap gives no order between groups, while items keep
     * their input order inside a group. The cast holds because every list stored here comes from
     * mutableListOf in getOrPut. Example: three items where two share a key give two groups, of
     * sizes 2 and 1.
     */
    override fun sortCartProductsByCategories(listItems: List<CartItem>)
        : Map<String, List<CartItem>> {
        val result = HashMap<String, List<CartItem>>()
        for (item in listItems) {
            val categoryForSort = item.product.nameForSort()
            val productList = result.getOrPut(categoryForSort) { mutableListOf() }
            (productList as MutableList<CartItem>).add(item)
        }
        return result
    }

    /**
     * A null map counts as empty.
     */
    override fun isCartEmpty() = itemsInCart.value?.isEmpty() ?: true

    /**
     * Merges one product into the local map without scheduling a server update, then refreshes the
     * widgets and saves the cache. A null quantity repeats the call with 1. A new product is
     * stored under its meti code, or under product.id with isMigrationToMeticode raised when it
     * has none. An existing line adds the quantities, capped at product.maxQ. The sensefuel event
     * is sent only when locationName is given.
     */
    private fun addItemToCartNotSaving(
        product: Product,
        quantity: Int?,
        locationName: String?,
        expression: String?
    ) {
        quantity?.run {
            locationName?.run {
                commonScreensActions.sensefuelAddEvent(product, locationName, expression)
            }
            val currentItems = itemsInCart.value?.toMutableMap()
            val item = currentItems?.get(product.metiCode)
            if (item == null) {
                adjustManager.addToCart(product.metiCode, product.price, 1)
                product.metiCode?.let { metiCode ->
                    currentItems?.set(metiCode, ShoppingBasketItem(product, quantity))
                } ?: run {
                    currentItems?.set(
                        product.id,
                        ShoppingBasketItem(
                            product,
                            quantity
                        )
                    )
                    isMigrationToMeticode = true
                }
            } else {
                val oldQuantity = item.quantity
                adjustManager.addToCart(product.metiCode, product.price, oldQuantity)
                // Example: maxQ 5, old quantity 3 and added quantity 4 give 7 > 5, so the line
                // becomes 5; an added quantity of 1 gives 4.
                item.quantity = if (quantity + oldQuantity > product.maxQ) product.maxQ else quantity +
                    oldQuantity
                currentItems[product.metiCode] = item
            }
            itemsInCart.postSafeValue(currentItems)
        } ?: run {
            addItemToCartNotSaving(product, 1, locationName, expression)
        }
        orderActions.updateCartWidgets(applicationContext)
        saveToCache()
    }

    /**
     * Lines without a product are skipped. Every other line goes through addItemToCartNotSaving,
     * so quantities add to existing lines and the cache is saved once per line.
     */
    private fun addListNotSaving(
        cartItems: List<CartItem>?,
        locationName: String?,
        expression: String?
    ) {
        cartItems?.forEach {
            it.product?.let { product ->
                addItemToCartNotSaving(product, it.q, locationName, expression)
            }
        }
    }

    /**
     * Snapshots the cart and order settings as they read now. Unlike the light input it carries
     * orderId and full CartItem entries; saveToCache persists it and updateFromCache restores from
     * it.
     */
    private fun buildOrderInput(): OrderInput {
        val itemsInCart = itemsInCartToCartItemList()
        val deliveryStoreId = deliveryBusinessModel.deliveryStoreId
        val promotionCode = promotionCode
        val origin = origin
        val pmeAmount = this.pmeAmount
        val isClickAndCollect = deliveryBusinessModel.isClickAndCollect
        return OrderInput(
            orderId,
            pmeAmount,
            deliveryStoreId,
            itemsInCart,
            promotionCode,
            origin,
            isClickAndCollect
        )
    }

    /**
     * Request body for createOrder and updateOrder. Products are reduced to meti code and
     * quantity, and the order id is not included because it is passed separately.
     */
    private fun buildOrderInputLight(): OrderInputLight {
        val itemsInCart = itemsInCartToOrderInputCartItem()
        val deliveryStoreId = deliveryBusinessModel.deliveryStoreId
        val promotionCode = promotionCode
        val origin = origin
        val pmeAmount = this.pmeAmount
        val isClickAndCollect = deliveryBusinessModel.isClickAndCollect
        return OrderInputLight(
            pmeAmount,
            deliveryStoreId,
            itemsInCart,
            promotionCode,
            origin,
            isClickAndCollect
        )
    }

    /**
     * Example: advantages valued 1.5 and 2 give 3.5; null or empty gives 0.
     */
    private fun calcDiscounts(discountsList: List<Advantage>?): Float {
        if (discountsList == null)
            return 0F
        var discountTotal = 0F
        discountsList.forEach {
            discountTotal += it.value.toFloat()
        }
        return discountTotal
    }

    /**
     * Empties the cart locally and on the server. Per-product removal events come from
     * orderOutput's cart unless the caller already tracked the removal, followed by a cart.update
     * with zero totals. The cart id and meti codes are captured before the state reset, and a
     * background job sets each of those products to quantity 0 on that cart; with no cart id it
     * runs createOrUpdateOrder instead. Unlike clear it keeps isPaymentDeferred, paymentError and
     * the loading flags.
     */
    override fun deleteCartProducts(isItemTrackedRemoved: Boolean) {
        if (!isItemTrackedRemoved) {
            getCartAnalyticsProductItems().forEach {
                pianoAnalyticsManager.sendAddOrRemoveProduct(
                    false,
                    false,
                    orderId,
                    it.product,
                    0,
                    "panier"
                )
            }
        }
        pianoAnalyticsManager.sendCartEvent(
            eventName = "cart.update",
            cartId = orderId,
            amount = 0.0,
            globalCartQuantity = 0,
            nbDistinctProductsCart = 0
        )
        insiderManager.sendCartCleared()
        miamManager.clearCart()
        lastEditedProductMeti = null
        // Captured here because orderId is nulled below, while the zeroing patch still needs the
        // old cart.
        val cartId = orderId
        // ProductUpdatedQuantity is built from meti codes.
        val metiCodes = itemsInCartToCartItemList()?.map { it.product.metiCode }
        highlightProducts.postValue(null)
        itemsInCart.postValue(HashMap())
        clearCart()
        promotionCode = null
        pmeAmount = 0.0
        advantagesAmount = 0f
        orderOutput.postValue(null)
        orderInput = null
        orderId = null
        origin = APPLICATION_ORIGIN
        orderActions.updateCartWidgets(applicationContext)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                metiCodes?.let {
                    val listToPatch = it.map { code -> ProductUpdatedQuantity(code, 0) }
                    launchDistantProductsUpdate(
                        cartId,
                        listToPatch
                    )
                }
            } catch (e: java.lang.Exception) {
                // Failures of the zeroing patch are only logged; the local cart stays empty.
                Timber.e(e)
            }
        }
        saveToCache()
    }

    /**
     * Replaces the cart with the products of an existing order. It clears first, keeps the given
     * origin and order id, fetches the order and adds its products through addList, which asks for
     * an address first when no store is set. A slot string that parses is selected when available,
     * or the next available slot is selected instead; any other availability leaves the slot
     * unchanged.
     */
    @Throws(ParseException::class)
    override suspend fun onDeepLink(orderId: String, origin: String?, address: String?, slot: String?) {
        clear()
        origin?.let {
            this.origin = it
        }
        this.orderId = orderId
        val order = services.getOrder(orderId)
        // Only products with a meti code are kept, so none of them take the product-id key path.
        val products = order.cart.filter { it.product != null && it.product.metiCode != null }
        addList(products)
        slot?.run {
            val parsedSlot = StoreUtils.getParsedSlotFromSlot(slot)
            parsedSlot?.let {
                val availability = deliveryBusinessModel.computeAvailability(
                    testedSlot = parsedSlot
                )
                when (availability) {
                    is DeliveryBusinessModel.Availability.Available -> {
                        deliveryBusinessModel.selectSlot(
                            parsedSlot
                        )
                    }
                    is DeliveryBusinessModel.Availability.NextAvailable -> {
                        deliveryBusinessModel.selectSlot(
                            availability.slot
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Sends orderInputLight to the server and applies the answer; with no light input it only
     * resets the update flag. isFirstServerCall is true when orderOutput has no id yet, for
     * example right after clear, and then the full-cart loading flag wraps the call. On success
     * the returned id goes into orderId and orderInput.cartId, so the next call updates this order
     * rather than creating one.
     */
    private suspend fun startPlaceOrUpdate() {
        if (orderInputLight == null) {
            isCartUpdated.postValue(false)
            return
        }
        isCartUpdated.postValue(true)
        val isFirstServerCall = orderOutput.value?.id.isNullOrEmpty()
        try {
            try {
                if (isFirstServerCall) {
                    isAllCartLoading.postValue(true)
                }
                val placeOrUpdateOrder =
                    placeOrUpdateOrder(
                        orderInputLight!!,
                        orderInput?.cartId
                    )
                orderId = placeOrUpdateOrder.id
                orderInput = orderInput?.copy(cartId = placeOrUpdateOrder.id)
                advantagesAmount = calcDiscounts(placeOrUpdateOrder.ticketAdvantageDiscount)
                orderOutput.postValue(placeOrUpdateOrder)
                isSubstitutionEnabled = placeOrUpdateOrder.isSubstitutionEnabled
                sortCartProductsByCategories(placeOrUpdateOrder.cart)
                // Rekeys lines stored under product ids, now that the server has returned products
                // with meti codes.
                if (isMigrationToMeticode) {
                    migrateToMeticode(placeOrUpdateOrder.cart)
                }
                cartError.postSafeValue(null)
                saveToCache()
            } catch (exception: Exception) {
                // Error bodies are parsed as PromoCodeError. ORDER_ALREADY_VALIDATED with status
                // 400 resets the cart; with any other status it falls to the generic branch.
                // CAGNOTTE_TOO_HIGH_ERROR and PROMO_SERVICE_DISABLED drop the offending value and
                // resend at once. PROMO_NOT_ELIGIBLE drops the code and shows an error whose
                // action clears the cart. Any other code shows a technical error whose action
                // resends.
                if (exception is HttpException) {
                    val errorModel =
                        exception.parse(
                            PromoCodeError::class.java
                        )
                    if (exception.code() == 400 && (errorModel?.code == ORDER_ALREADY_VALIDATED)) {
                        clear()
                    } else {
                        when (errorModel?.code) {
                            CAGNOTTE_TOO_HIGH_ERROR -> {
                                pmeAmount = 0.0
                                createOrUpdateOrder()
                            }
                            PROMO_SERVICE_DISABLED -> {
                                promotionCode = null
                                createOrUpdateOrder()
                            }
                            PROMO_NOT_ELIGIBLE -> {
                                promotionCode = null
                                cartError.postValue(CartError.PromoCodeNotEligible(errorModel?.reason) {
                                    clear()
                                })
                            }
                            else -> {
                                cartError.postValue(CartError.TechnicalProblemError(errorModel?.reason) {
                                    createOrUpdateOrder()
                                })
                            }
                        }
                    }
                } else {
                    // Non-HTTP failures also get a technical error with a resend action.
                    cartError.postValue(CartError.TechnicalProblemError(null) {
                        createOrUpdateOrder()
                    })
                }
                Timber.e(exception)
            }
        } finally {
            isCartUpdated.postValue(false)
            if (isFirstServerCall) {
                isAllCartLoading.postValue(false)
            }
            try {
                val firstItem = orderOutput.value?.cart?.firstOrNull()?.product?.metiCode
                if (isFirstServerCall || highlightProducts.value.isNullOrEmpty()) {
                    // No request is made when the cart has no first product with a meti code. A
                    // missing store id is sent as "". Any failure empties highlightProducts.
                    if (firstItem.isNullOrEmpty() == false) {
                        val storeId = deliveryBusinessModel.deliveryStoreId ?: ""
                        val products =
                            services.getRecommendedProducts(
                                storeId,
                                HIGHLIGHT_BLOCK_ID,
                                firstItem,
                                15
                            )
                        highlightProducts.postValue(products)
                    }
                }
            } catch (exception: Exception) {
                highlightProducts.postValue(null)
                Timber.e(exception)
            }
        }
    }

    /**
     * A null orderInput means no createOrUpdateOrder has run since the last reset, so a full
     * create is launched instead of a patch. Otherwise patch errors are logged and not retried.
     */
    private suspend fun updateDistantProductsCart(
        orderId: String?,
        products: List<ProductUpdatedQuantity>
    ) {
        if (orderInput == null) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    createOrUpdateOrder()
                } catch (e: java.lang.Exception) {
                    Timber.e(e)
                }
            }
        } else {
            try {
                launchDistantProductsUpdate(
                    orderId,
                    products
                )
            } catch (e: java.lang.Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Without an order id there is nothing to patch, so the whole cart is sent through
     * createOrUpdateOrder instead. Errors from the patch call propagate to the caller.
     */
    private suspend fun launchDistantProductsUpdate(
        orderId: String?,
        products: List<ProductUpdatedQuantity>
    ) {
        if (orderId != null) {
            lanrorenAPIService.updateCartProductsQuantity(orderId, products)
        } else {
            createOrUpdateOrder()
        }
    }

    /**
     * Called from the delayed job in changeProductQuantity; a quantity of 0 asks the server to
     * drop the product.
     */
    internal suspend fun onQuantityChanged(orderId: String?, meti: String, quantity: Int) {
        updateDistantProductsCart(
            orderId,
            listOf(
                ProductUpdatedQuantity(meti, quantity)
            )
        )
    }

    /**
     * Lines keyed by product id during migration are not found and read as 0.
     */
    override fun getItemQuantityInCart(product: Product): Int =
        itemsInCart.value?.get(product.metiCode)?.quantity ?: 0

    override fun getItemQuantityInCart(meticode: String): Int =
        itemsInCart.value?.get(meticode)?.quantity ?: 0

    /**
     * A null or empty id creates a new order. Any failure of updateOrder, HTTP errors included, is
     * logged and a new order is created instead, so the error codes handled by startPlaceOrUpdate
     * always come from createOrder.
     */
    private suspend fun placeOrUpdateOrder(
        input: OrderInputLight,
        id: String?
    ): Order {
        if (id.isNullOrEmpty()) return createOrder(input)
        try {
            isCartUpdated.postValue(true)
            return try {
                lanrorenAPIService.updateOrder(id, input)
            } catch (e: Exception) {
                Timber.e(e)
                createOrder(input)
            }
        } finally {
            isCartUpdated.postValue(false)
        }
    }

    /**
     * Rekeys each local line by the meti code of the server cart item whose product.id equals the
     * local key; lines with no match, or whose match has no meti code, are dropped. Example: a
     * line under "p1" and a server item with product.id "p1" and metiCode "M1" end up under "M1".
     */
    private fun migrateToMeticode(cart: List<CartItem>) {
        val newCart = mutableMapOf<String, ShoppingBasketItem>()
        itemsInCart.value?.forEach {
            val cartItem = cart.find { item1 -> item1.product.id == it.key }
            cartItem?.product?.metiCode?.let { meti ->
                newCart[meti] = it.value
            }
        }
        isMigrationToMeticode = false
        itemsInCart.postValue(newCart)
        orderActions.updateCartWidgets(applicationContext)
    }

    /**
     * Raises the full-cart loading flag for the duration of the request and rethrows any failure
     * after logging it.
     */
    private suspend fun createOrder(input: OrderInputLight): Order {
        try {
            isAllCartLoading.postValue(true)
            return lanrorenAPIService.createOrder(input)
        } catch (e: Exception) {
            Timber.e(e)
            throw e
        } finally {
            isAllCartLoading.postValue(false)
        }
    }

    /**
     * Removes the line when its quantity is 1 or removeAllQuantity is set, otherwise lowers it by
     * one. An unknown id changes nothing but still reposts, refreshes the widgets and saves.
     * Removing the last line hands over to deleteCartProducts, which also clears the server cart.
     */
    private fun removeItemFromCartNotSaving(
        id: String,
        removeAllQuantity: Boolean,
        isTrackedItemRemoved: Boolean
    ) {
        val currentItems = itemsInCart.value?.toMutableMap()
        val item = currentItems?.get(id)
        item?.let {
            when {
                it.quantity == 1 || removeAllQuantity -> {
                    currentItems.remove(id)

                    if (currentItems.isEmpty()) {
                        // isTrackedItemRemoved true means the caller already sent the removal
                        // event, so deleteCartProducts skips its per-product events.
                        deleteCartProducts(isTrackedItemRemoved)
                    }
                }

                it.quantity > 1 -> {
                    it.quantity = it.quantity - 1
                    currentItems[id] = it
                }
            }
        }
        itemsInCart.postSafeValue(currentItems)
        orderActions.updateCartWidgets(applicationContext)
        saveToCache()
    }

    /**
     * When the product is in the cart, sends the removal analytics with its current quantity and
     * marks it tracked. It then removes the line locally and debounces createOrUpdateOrder by
     * timeInMillis through the shared job.
     */
    override fun removeItemFromCart(
        id: String,
        removeAllQuantity: Boolean,
        forceUpdate: Boolean?,
        timeInMillis: Long?,
        categoryListParams: PianoAnalyticsUtils.CategoryListParams?,
        isFromCart: Boolean
    ) {
        lastEditedProductMeti = id
        val currentItems = itemsInCart.value?.toMutableMap()
        val item = currentItems?.get(id)
        var tracked = false
        item?.let {
            val product = it.product!!
            val quantity = it.quantity
            PianoAnalyticsUtils.AnalyticsProductItem(
                product,
                quantity,
                0
            ).let { pd ->
                sendQuantityChangedEvent(
                    false,
                    listOf(pd),
                    categoryListParams,
                    isFromCart
                )
            }
            tracked = true
        }
        removeItemFromCartNotSaving(id, removeAllQuantity, tracked)
        waiterDebouncingJob?.cancel()
        waiterDebouncingJob = CoroutineScope(
            Dispatchers.IO
        ).launch {
            kotlinx.coroutines.delay(timeInMillis ?: 0L)
            createOrUpdateOrder()
        }
    }

    /**
     * Restores the cart from disk only when the in-memory map is null or empty, so a live cart is
     * never overwritten. It restores orderId, pmeAmount (0.0 when missing), the promotion code and
     * the origin. It then re-adds the lines, which sends sensefuel events and saves the cache
     * again. No server call is made, and errors are logged.
     */
    override suspend fun updateFromCache() {
        try {
            if (itemsInCart.value.isNullOrEmpty()) {
                val cachedData = cartCacheDataSource.getDataCR()
                cachedData?.data?.let { orderInput ->
                    orderId = orderInput.cartId
                    pmeAmount = orderInput.pmeAmount ?: 0.0
                    promotionCode = orderInput.promoCode
                    origin = orderInput.origin
                    addListNotSaving(orderInput.cart, "product_listing", null)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * An empty map wipes the cache, while a null or non-empty map saves a fresh buildOrderInput
     * snapshot on IO. Each save is a separate coroutine, with no ordering between them.
     */
    private fun saveToCache() {
        val currentItems = itemsInCart.value
        if (currentItems != null && currentItems.isEmpty()) {
            clearCart()
        } else
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    cartCacheDataSource.saveCR(buildOrderInput())
                } catch (exception: Exception) {
                    Timber.e(exception)
                }
            }
    }

    /**
     * A given sendAddOrRemoveProductEvent replaces all Piano events with one call. Otherwise each
     * item gets an add or remove event carrying the quantity currently in the cart, and each
     * removal also sends a cart.update with the current totals. Insider add or remove events are
     * sent for every item either way.
     */
    private fun sendQuantityChangedEvent(
        isAdded: Boolean,
        productAnalyticsItems: List<PianoAnalyticsUtils.AnalyticsProductItem>,
        categoryListParams: PianoAnalyticsUtils.CategoryListParams?,
        isFromCart: Boolean = false,
        sendAddOrRemoveProductEvent: (() -> Unit)? = null
    ) {
        if (sendAddOrRemoveProductEvent != null)
            sendAddOrRemoveProductEvent()
        else {
            productAnalyticsItems.forEach {
                if (isAdded)
                    pianoAnalyticsManager.sendAddOrRemoveProduct(
                        true,
                        false,
                        orderOutput.value?.id,
                        it.product,
                        getItemQuantityInCart(it.product.metiCode),
                        categoryListParams?.listName
                    )
                else {
                    pianoAnalyticsManager.sendAddOrRemoveProduct(
                        false,
                        false,
                        orderOutput.value?.id,
                        it.product,
                        getItemQuantityInCart(it.product.metiCode),
                        categoryListParams?.listName
                    )

                    pianoAnalyticsManager.sendCartEvent(
                        eventName = "cart.update",
                        cartId = orderOutput.value?.id,
                        amount = orderOutput.value?.getTotalAmount(),
                        globalCartQuantity = itemsInCartToCartItemList()?.filter {
                            it.q > it.unavailableQ
                        }?.sumBy { item -> item.q },
                        nbDistinctProductsCart = itemsInCartToCartItemList()?.size
                    )
                }
            }
        }
        productAnalyticsItems.forEach {
            if (isAdded)
                insiderManager.sendProductAddedToCart(it.product, it.quantity)
            else
                insiderManager.sendProductRemoveFromCart(it.product.metiCode)
        }
    }

    /**
     * Reports the failed payment with the current order totals and lastPaymentModeUsed; the
     * shipping time is "Express" when the delivery infos carry an asap label.
     */
    override fun onPaymentError() {
        val deliveryMode = deliveryBusinessModel.deliveryInfos.value
        pianoAnalyticsManager.sendErrorPaymentEvent(
            orderOutput.value?.id,
            orderOutput.value?.getTotalAmount(),
            orderOutput.value?.cartItemsNbr,
            orderOutput.value?.nbDistinctProductsCart,
            deliveryMode = if (isClickAndCollect()) "click&collect" else "livraison",
            deliveryFees = orderOutput.value?.payment?.detail?.finalDelivery,
            storeId = deliveryMode?.storeId,
            storePostalCode = deliveryMode?.deliveryAddress?.postCode,
            shippingTime = if (deliveryMode?.asap_label != null) "Express" else "Aujourd'hui",
            paymentType = lastPaymentModeUsed
        )
    }

    /**
     * Stores paymentMode for the later error and confirmation events before reporting progress.
     */
    override fun onAdyenPaymentProgress(paymentMode: String?) {
        val deliveryMode = deliveryBusinessModel.deliveryInfos.value
        lastPaymentModeUsed = paymentMode
        pianoAnalyticsManager.sendCartPaymentEvent(
            orderOutput.value?.id,
            orderOutput.value?.getTotalAmount(),
            orderOutput.value?.cartItemsNbr,
            orderOutput.value?.nbDistinctProductsCart,
            deliveryMode = if (isClickAndCollect()) "click&collect" else "livraison",
            deliveryFees = orderOutput.value?.payment?.detail?.finalDelivery,
            storeId = deliveryMode?.storeId,
            storePostalCode = deliveryMode?.deliveryAddress?.postCode,
            shippingTime = if (deliveryMode?.asap_label != null) "Express" else "Aujourd'hui",
            paymentMode = paymentMode
        )
    }

    /**
     * Called from the callback given to configureDropIn in displayAdyenDropIn. Values are read
     * before anything is reset. Analytics and the Criteo event always run, but the confirmation
     * steps need both an order and a summary product count. Among those steps, clear must come
     * after building OrderRecap and opening the confirmation screen, since both read the order and
     * cart that clear resets.
     */
    internal fun onAdyenPaymentSuccessfull(activity: Activity) {
        val order = orderOutput.value
        val totalAmount = order?.summary?.totalAmount ?: 0.0
        val nbProducts = order?.summary?.nbProducts
        val onlyClickCollect = isClickAndCollect()
        val eanList = getEanList()
        val brandRef =
            itemsInCart.value
                ?.values?.mapNotNull { it.product }
                ?.mapNotNull { it.brand }
        val deliveryMode = deliveryBusinessModel.deliveryInfos.value

        pianoAnalyticsManager.sendCartCheckoutConfirmationScreenEvent()

        order?.let {
            pianoAnalyticsManager.sendConfirmationPaymentEvent(
                orderOutput.value?.id,
                totalAmount,
                orderOutput.value?.cartItemsNbr,
                orderOutput.value?.nbDistinctProductsCart,
                deliveryMode = if (isClickAndCollect()) "click&collect" else "livraison",
                deliveryFees = orderOutput.value?.payment?.detail?.finalDelivery,
                storeId = deliveryMode?.storeId,
                storePostalCode = deliveryMode?.deliveryAddress?.postCode,
                shippingTime = if (deliveryMode?.asap_label != null) "Express" else "Aujourd'hui",
                paymentType = lastPaymentModeUsed,
                transactionId = paymentBusinessModel.paymentMerchantId,
                isFirstPurchase = userBusinessModel.nbOrders == 0,
                promoCode = promotionCode,
                cagnotteUsed = it.summary?.cagnotteUsed
            )

            it.cart.forEach { item ->
                pianoAnalyticsManager.sendProductPurchasedEvent(
                    it.id,
                    item.q,
                    item.product,
                    paymentBusinessModel.paymentMerchantId,
                    promotionCode,
                    lastPaymentModeUsed,
                    it.summary.cagnotteUsed
                )
            }
            insiderManager.sendLastPurchase(
                totalAmount.toInt(),
                eanList.toTypedArray(),
                brandRef?.toTypedArray() ?: arrayOf()
            )
            getCartAnalyticsProductItems().forEach { item ->
                insiderManager.sendItemPurchased(
                    it.id, item.product, item.quantity
                )
            }
            miamManager.onCartValidated(totalAmount)
        }

        paymentBusinessModel.clearPaymentMerchantId()
        val cartItems = itemsInCart.value?.values?.toList() ?: emptyList()
        // Example: orderId null and id "abc" give "abc"; no order gives "none". The tracking id
        // below also turns an empty id into "none".
        val orderId = order?.orderId
            ?: order?.id
            ?: "none"
        taggingManager.trackCriteoPurchaseSuccessEvent(cartItems, orderId, totalAmount)
        // The selected slot's start time in that pattern, or the cart_asap string resource when no
        // slot is selected.
        val slot = (deliveryBusinessModel.selectedSlot.value)?.from?.formatTo(
            "dd/MM/yyyy_HH':'mm"
        ) ?: applicationContext.getString(R.string.cart_asap)
        if (nbProducts != null && order != null) {

            val trackingOrderId = order.orderId
                ?: order.id.takeIf { it.isNotEmpty() }
                ?: "none"

            val orderTrackingInfo = OrderTrackingInfo(
                totalAmount,
                trackingOrderId,
                order.payment?.detail?.delivery ?: 0.0,
                order.couponCode != null,
                (order.payment?.detail?.pmeAmount ?: 0.0).toFloat(),
                isPaymentDeferred,
                slot,
                if (onlyClickCollect) "click&collect" else "livraison",
                nbProducts,
                order.isSubstitutionEnabled
            )
            paymentLoading.postValue(false)
            userBusinessModel.purchases.clear()
            // Refreshes the user after a fixed 2000 ms wait with the full-cart loading flag
            // raised, then updates the widgets; errors are logged.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    isAllCartLoading.postValue(true)
                    kotlinx.coroutines.delay(2000)
                    userBusinessModel.me.launchUpdate(true)
                    orderActions.updateCartWidgets(applicationContext)
                } catch (e: java.lang.Exception) {
                    Timber.e(e)
                } finally {
                    isAllCartLoading.postValue(false)
                }
            }

            kdataTaggingManager.onOrderConfirmationKdata(eanList)

            lastCreatedOrderRecap =
                OrderRecap(
                    onlyClickCollect,
                    order.id,
                    orderTrackingInfo.transactionId,
                    totalAmount,
                    nbProducts,
                    order.totalPmeCagnottage,
                    order.payment?.detail?.finalTotal?.toInt()
                        ?: 0,
                    getCartAnalyticsProductItems()
                )
            orderActions.openOrderConfirmationScreen(
                activity,
                order,
                totalAmount,
                nbProducts,
                isSubstitutionEnabled,
                order.clickAndCollect?.instructions,
                onlyClickCollect,
                orderTrackingInfo.transactionId
            )
            clear()
            activity.finish()
            fidelityBusinessModel.updateBibiDatas()
        }
    }

    /**
     * Built from the server order, not the local map, keeping only lines with q above
     * unavailableQ; the index is the position in that filtered list. Example: lines (q 2,
     * unavailable 2) and (q 3, unavailable 0) give one item, with index 0.
     */
    private fun getCartAnalyticsProductItems(): List<PianoAnalyticsUtils.AnalyticsProductItem> =
        orderOutput.value?.cart?.let { cartItemList ->
            cartItemList.filter { it.q > it.unavailableQ }.mapIndexed { index, cartItem ->
                PianoAnalyticsUtils.AnalyticsProductItem(cartItem.product, cartItem.q, index)
            }
        }.orEmpty()

    /**
     * EANs of the products in the local map, in map order, skipping lines with no product.
     */
    private fun getEanList(): ArrayList<String> {
        val list = ArrayList<String>()
        itemsInCart.value?.values?.mapNotNull { it.product }
            ?.forEach { item ->
                list.add(item.ean)
            }
        return list
    }

    /**
     * Read from the last built orderInput, so it is false before the first createOrUpdateOrder and
     * after a reset.
     */
    private fun isClickAndCollect() = orderInput?.isClickAndCollect ?: false

    /**
     * Builds the validation body from the current delivery infos. A slot that parses is sent
     * formatted with type "slot"; otherwise slot is null and type is "asap".
     */
    private fun computeValidatePaymentInput(): ValidatePaymentInput {
        val deliveryInfos = deliveryBusinessModel.deliveryInfos.value
        val slot = deliveryInfos?.slot ?: ""

        val parsedSlot: ParsedSlot? = getParsedSlotFromSlot(slot)
        val isClickAndCollect = isClickAndCollect()
        val promotionCode = promotionCode
        val paymentDeferred = isPaymentDeferred
        // Click and collect uses the fixed lanroren address, not the user's delivery address.
        val deliveryAddressInput: DeliveryAddressInput? =
            if (isClickAndCollect) com.lanroren.catalogue.datamodel.payment.getLanrorenAddressInput()
            else deliveryBusinessModel.deliveryAddress
                ?.toDeliveryAddressInput(
                    userBusinessModel.me.value
                )
        val deliveryInfoInput = DeliveryInfoInput(
            slot = parsedSlot?.getDayTimeFormattedFrom(),
            type = if (parsedSlot == null) "asap" else "slot",
            address = deliveryAddressInput
        )
        val isSubstitutionEnabled = isSubstitutionEnabled

        return ValidatePaymentInput(
            clickAndCollect = isClickAndCollect,
            countryCode = COUNTRY_CODE,
            couponCode = promotionCode,
            deferredPayment = paymentDeferred,
            deliveryAddress = deliveryInfoInput,
            origin = ORIGIN,
            shopperLocale = SHOPPER_LOCALE,
            substitution = isSubstitutionEnabled
        )
    }

    /**
     * Stops silently when there is no order id yet or validateOrder returns null, and shows
     * nothing when the output has no payment methods. The callback given to configureDropIn runs
     * onAdyenPaymentSuccessfull with this activity.
     */
    private suspend fun displayAdyenDropIn(activity: Activity) {
        pianoAnalyticsManager.sendCartDropinPaymentScreenEvent()
        val orderId: String = orderId ?: return
        val validatePaymentInput = computeValidatePaymentInput()
        val output =
            paymentBusinessModel.validateOrder(orderId, validatePaymentInput) ?: return
        output.paymentMethodsOutput?.let {
            val configuration = adyenManager.configureDropIn(output.amountToPay,
                orderId,
                false,
                p@{
                    onAdyenPaymentSuccessfull(activity)
                }
            )
            adyenManager.displayDropIn(
                activity,
                configuration!!,
                it
            )
        }
    }

    /**
     * Runs on IO. During maintenance nothing is shown, and any failure posts the handled error
     * reason to paymentError. paymentLoading is reset in every case.
     */
    override fun startPayment(activity: Activity) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                paymentLoading.postValue(true)
                if (!maintenanceApplicativeModel.isInMaintenance()) {
                    displayAdyenDropIn(activity)
                }
            } catch (e: Exception) {
                paymentError.postValue(errorHandler.handleError(e).reason)
                Timber.e(e)
            } finally {
                paymentLoading.postValue(false)
            }
        }
    }

    override suspend fun getConcurrentCart() = lanrorenAPIService.getConcurrentCart()

    /**
     * Returns the cached OrderInput, or null when nothing is cached.
     */
    override suspend fun getOrderInputFormCache(): OrderInput? {
        val cachedInput = cartCacheDataSource.getDataCR()
        return cachedInput?.data
    }

    /**
     * Uses the cart id from the cache. When one exists, the server is asked to merge, targeting
     * the cached id if the concurrent cart is empty and the concurrent cart's id otherwise;
     * failures are logged. The local merge runs in finally, so it happens even when the server
     * call fails, but only if hasLocalCart is true.
     */
    override fun onMergeConcurrentAndLocalCart(
        concurrentCart: Order,
        hasLocalCart: Boolean,
        onCartMerged: () -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val cartId = getOrderInputFormCache()?.cartId
            try {
                cartId?.let {
                    val orderId =
                        if (concurrentCart.cart.isEmpty()) cartId else concurrentCart.id
                    lanrorenAPIService.setMergeConcurrentCart(
                        cartId,
                        orderId,
                        hasLocalCart
                    )
                }
            } catch (exception: Exception) {
                Timber.e(exception)
            } finally {
                if (hasLocalCart) {
                    mergeConcurrentCarts(
                        cartId != null,
                        concurrentCart,
                        onCartMerged
                    )
                }
            }
        }
    }

    /**
     * Products in both carts take the concurrent quantity only when it is higher: local 2 and
     * remote 3 give 3, while local 4 and remote 3 keep 4. Products only in the remote cart are
     * added through addList. With no local list, both groups are empty. onCartMerged runs only
     * when something changed and a cached cart id existed.
     */
    private fun mergeConcurrentCarts(
        hasLocalCart: Boolean,
        concurrentCart: Order,
        onCartMerged: () -> Unit
    ) {
        val localCart: List<CartItem>? = itemsInCartToCartItemList()
        var hasToCallback = false
        val productInBothCart = concurrentCart.cart.filter { item1 ->
            localCart?.any { item2 ->
                item1.product.metiCode == item2.product.metiCode
            } ?: false
        }
        val productInRemoteCartOnly = concurrentCart.cart.filter { item1 ->
            localCart?.none { item2 ->
                item1.product.metiCode == item2.product.metiCode
            } ?: false
        }
        productInBothCart.forEach { item ->
            val metiCode = item.product.metiCode
            val isConcurrentCartQuantityIsHigher =
                item.q > getItemQuantityInCart(metiCode)
            if (!isConcurrentCartQuantityIsHigher) return@forEach
            changeProductQuantity(
                metiCode,
                item.q,
                categoryListParams = PianoAnalyticsUtils.CategoryListParams("list_cart", "list12")
            )
            hasToCallback = true
        }
        addList(productInRemoteCartOnly)
        if (hasToCallback || productInRemoteCartOnly.isNotEmpty())
            if (hasLocalCart) onCartMerged.invoke()
    }
}
