/*
 * Builds the cart screen's state for its fragment: an adapter list of rows, a free-delivery gauge,
 * a heavy-cart banner, a combined loading flag and one-shot UI actions. The adapter list is
 * rebuilt by combineLatest whenever the cart business model emits a new order, cart error,
 * highlight list or update flag. That rebuild also posts the delivery gauge, so the gauge and the
 * rows stay in step. The heavy-cart path is separate: init collects cart weight into
 * setHeavyInformation, which may start a store lookup whose results fill the availability flags
 * that onValidateTap later reads. Row callbacks call back into this view model to change
 * quantities, open product detail or post dialogs, and analytics managers are notified along the
 * way.
 */
package com.lanroren.catalogue.screens.cart

import android.content.Context
import android.net.Uri
import android.util.Range
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.InsiderCartProduct
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.SensefuelAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.CartError
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.applicative.ApplicativeBusinessModel
import com.lanroren.catalogue.datamodel.address.getFullAddress
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductItemListeners
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.datamodel.product.ProductQuantityController
import com.lanroren.catalogue.datamodel.product.brandAndMeasure
import com.lanroren.catalogue.datamodel.product.isFidPromotion
import com.lanroren.catalogue.utils.AdjustManager
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.lanroren.catalogue.utils.extensions.ProductMappingExtensionsImpl
import com.lanroren.catalogue.utils.extensions.combineLatest
import com.lanroren.catalogue.utils.extensions.subListSafeBound
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Cart view model that holds no cart data of its own. The business models supply cart, delivery,
 * fidelity, user and global state, the manager classes receive tracking calls, and
 * applicationContext resolves every string and drawable shown in the rows.
 */
class CartFragmentViewModelImpl(
    private val cartBusinessModel: CartBusinessModel,
    private val deliveryBusinessModel: DeliveryBusinessModel,
    private val fidelityBusinessModel: FidelityBusinessModel,
    private val userBusinessModel: UserBusinessModel,
    private val applicativeBusinessModel: ApplicativeBusinessModel,
    private val kdataTaggingManager: KdataTaggingManager,
    private val sensefuelAnalyticsManager: SensefuelAnalyticsManager,
    private val insiderManager: InsiderManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val adjustManager: AdjustManager,
    private val errorHandler: ErrorHandler,
    private val applicationContext: Context,
) : CartFragmentViewModel() {

    /**
     * Store lookup started by fetchAvailableStoresOnHeavyCart. It is cancelled before a new lookup
     * starts, when the cart stops counting as heavy, and in onCleared, so a newer weight
     * supersedes an older lookup.
     */
    private var currentJob: Job? = null
    /**
     * Collection of cart weight started in init and cancelled in onCleared.
     */
    private var observeCartWeightJob: Job? = null

    /**
     * True only when both the cart weight and the selected store's weight limit are known and the
     * weight is strictly above the limit; onValidateTap reads it.
     */
    private var isCartHeavy: Boolean = false
    /**
     * Both availability flags are reset to false on every setHeavyInformation call and set again
     * on the main thread when a heavy-cart store lookup finishes.
     */
    internal var hasStoreAvailable: Boolean = false
    internal var isClickAndCollectAvailable: Boolean = false

    private val _oneShotAction = MutableLiveData<OneShotAction>()
    /**
     * Carries navigation and dialog events to the fragment through postValue, so any thread may
     * post. As with LiveData generally, two posts before the main thread runs may reach observers
     * as only the last one.
     */
    override val oneShotAction: MutableLiveData<OneShotAction> = _oneShotAction
    /**
     * The lambda gets the latest value of each of the four sources as a nullable parameter. A cart
     * error takes priority over everything else, and the lambda's result becomes the list the
     * fragment shows.
     */
    override val adapterItems: MutableLiveData<List<ViewAdapterItem>> = combineLatest(
        cartBusinessModel.orderOutput,
        cartBusinessModel.cartError,
        cartBusinessModel.highlightProducts,
        cartBusinessModel.isCartUpdated
    ) { order: Order?, cartError: CartError?, productsHighlight: List<Product>?, isCartUpdated: Boolean? ->
        if (cartError != null) {
            // With an error there is no usable order, so the gauge is cleared. Passing null weight
            // marks the cart as not heavy, cancels any lookup and hides the banner.
            deliveryJauge.postValue(null)
            setHeavyInformation(null)
            // An ineligible promo code is shown as an alert carrying the error's retry function,
            // and this branch yields null instead of an error row.
            if (cartError is CartError.PromoCodeNotEligible) {
                oneShotAction.postValue(
                    OneShotAction.ShowAlertErrorEligibilityPromoCode(
                        message = cartError.message,
                        action = cartError.retryFunction
                    )
                )
                null
            } else {
                // Any other error becomes a single error row; listOfNotNull absorbs the nullable
                // result of toErrorView.
                listOfNotNull(cartError.toErrorView())
            }
        } else {
            // Rows are added in a fixed order: empty-cart placeholder, category headers with
            // products, highlight carousel, order recap, alcohol notice. Null entries are dropped
            // at the end.
            val cartViewItems = arrayListOf<ViewAdapterItem?>()
            // isNullOrEmpty on the safe call also treats a null order as an empty cart, so a
            // missing order still shows the placeholder.
            val isEmpty = order?.cart.isNullOrEmpty()
            if (isEmpty) {
                cartViewItems.add(ViewAdapterItem.EmptyCart)
            }
            // A null order, or a cart that maps to no gauge, posts null and hides the gauge.
            deliveryJauge.postValue(order?.mapFreeDeliveryInformation())

            // isCartUpdated is passed down so only the last edited product row gets the update
            // animation.
            cartViewItems.addAll(order?.getProductsViews(isCartUpdated) ?: emptyList())

            productsHighlight?.let { products ->
                if (products.isNotEmpty()) {
                    // Post-incremented per product, so the first highlight gets position 0; each
                    // listener captures its own value for click tracking.
                    var index = 0
                    val productsListeItems = ArrayList<ProductListItem>(products.size)
                    products.forEach { product ->
                        with(ProductMappingExtensionsImpl) {
                            // Promotion infos are computed per product so that product's promo
                            // label tap opens that product's own promotion detail.
                            val promoInfos = product.mapToProductPromotionInfos(applicationContext)
                            productsListeItems.add(
                                product.mapToProductlistItem(
                                    applicationContext,
                                    getHighlightProductListeners(product, index++),
                                    false,
                                    onPromoLabelTap = OpenPromoDetailAction(this@CartFragmentViewModelImpl, promoInfos)
                                )
                            )
                        }
                    }
                    // All highlight products go into one carousel row instead of one row each.
                    cartViewItems.add(ViewAdapterItem.HighlightItem(productsListeItems))
                }
            }
            // getOrderRecap returns null for a missing order or an empty cart, and filterNotNull
            // below then drops it.
            cartViewItems.add(order?.getOrderRecap())
            // The alcohol notice is appended only for a non-null order flagged isAlcohol, after
            // the recap.
            if (order != null && order.isAlcohol) {
                cartViewItems.add(ViewAdapterItem.AlcoolView)
            }
            cartViewItems.filterNotNull()
        }
    }
    /**
     * Scroll-tracking window: computeLastItemVisible only ever raises lastVisible, and
     * sendVisibleItemsEvent reports rows from lastTrackedIndex up to lastVisible and then moves
     * lastTrackedIndex forward.
     */
    private var lastTrackedIndex = 0
    private var lastVisible = 0
    /**
     * List identifiers attached to quantity changes and removals made from cart rows.
     */
    private val cartCategoryListParams =
        PianoAnalyticsUtils.CategoryListParams(
            listName = "list_cart",
            listId = "list12"
        )
    /**
     * List identifiers attached to quantity changes from the highlight carousel and to its display
     * events.
     */
    private val highlightCategoryListParams =
        PianoAnalyticsUtils.CategoryListParams(
            listName = "list_cross_dvc",
            listId = "list15.2"
        )

    private var lastProductIdUpdated: String? = null

    /**
     * Posted from the adapterItems lambda; null whenever there is an error or no gauge applies.
     */
    private val _deliveryJauge = MutableLiveData<DeliveryJauge>()
    override val deliveryJauge: MutableLiveData<DeliveryJauge> = _deliveryJauge

    /**
     * Banner content for an over-weight cart; null when the cart is not heavy or the delivery mode
     * is click and collect.
     */
    private val _heavyInformation = MutableLiveData<HeavyInformation?>()
    override val heavyInformation: MutableLiveData<HeavyInformation?> = _heavyInformation

    /**
     * Reports loading while either the whole cart or the payment is loading. A null from either
     * source counts as not loading, e.g. (null, true) gives true.
     */
    private val isLoadingEntireLiveData =
        combineLatest(
            cartBusinessModel.isAllCartLoading,
            cartBusinessModel.paymentLoading,
        ) { isCartLoading: Boolean?, isPaymentLoading: Boolean? -> isCartLoading == true || isPaymentLoading == true }

    /**
     * Runs once per view model. It sends checkout-start analytics from the cart values held at
     * creation, asks for an order refresh and starts watching cart weight.
     */
    init {
        // Products without an EAN are skipped, and a missing cart map sends an empty list.
        kdataTaggingManager.onOrderTunnelStepKdata(
            step = 1,
            eanProduct = cartBusinessModel.itemsInCart.value?.mapNotNull { it.value.product?.ean }
                ?: emptyList(),
            orderAmount = cartBusinessModel.orderOutput.value?.payment?.detail?.cart
        )
        adjustManager.startCheckoutEventForCriteo(
            cartBusinessModel.itemsInCart.value?.map {
                // Unlike the EAN list, every cart entry is kept here: a missing product gives an
                // empty id and a price of 0.0.
                AdjustManager.ProductInformations(
                    id = it.value.product?.metiCode.orEmpty(),
                    price = it.value.product?.price ?: 0.0,
                    quantity = it.value.quantity
                )
            } ?: emptyList()
        )
        updateCart()
        // Entries without a product are left out of the Insider payload.
        insiderManager.sendVisitCartPage(
            cartProducts = cartBusinessModel.itemsInCart.value?.mapNotNull { pair ->
                pair.value.product?.let { product ->
                    InsiderCartProduct(product, pair.value.quantity)
                }
            } ?: emptyList()
        )
        applicativeBusinessModel.globalParameters
        cartBusinessModel.orderOutput

        observeCartWeightJob?.cancel()
        // Each weight emitted by the cart weight LiveData recomputes the heavy-cart banner; the
        // collection ends with viewModelScope.
        observeCartWeightJob = viewModelScope.launch {
            cartBusinessModel.cartWeight.asFlow().collect { cartWeight ->
                setHeavyInformation(cartWeight)
            }
        }
    }

    private fun addPromoCode() {
        // Only asks the fragment to show the promo code input. Applying the code happens
        // elsewhere.
        oneShotAction.postValue(OneShotAction.DisplayPromoCodeInput)
    }

    /**
     * Records the edited product, then delegates to the debounced quantity change using the cart
     * list identifiers.
     */
    private fun changeProductQuantity(product: Product, isAdded: Boolean) {
        lastProductIdUpdated = product.id
        cartBusinessModel.changeQuantityDebounced(
            product = product,
            isAdded = isAdded,
            categoryListParams = cartCategoryListParams,
            isFromCart = true
        )
    }

    /**
     * Runs on IO. It asks the delivery model for stores able to take the given weight for the
     * current slot and address, and reads whether the selected store offers click and collect.
     * Back on Main, it stores both flags and passes a banner to success. With neither option
     * available, the banner only asks to change the cart. Otherwise it adds a button that opens
     * the delivery-change bottom sheet.
     */
    private fun fetchAvailableStoresOnHeavyCart(
        weight: Double,
        deliveryInfos: DeliveryBusinessModel.DeliveryInfos?,
        success: ((HeavyInformation) -> Unit)
    ) {
        // Only the newest weight's lookup is kept; an earlier one still running is cancelled
        // first.
        currentJob?.cancel()
        currentJob = CoroutineScope(Dispatchers.IO).launch {
            var clickAndCollect = false
            var storeAvailable = false
            try {
                // The weight is truncated for the request, e.g. 32.9 becomes 32.
                val stores = deliveryBusinessModel.getStoresToPick(
                    slot = deliveryInfos?.slot.orEmpty(),
                    type = deliveryBusinessModel.deliveryTypeLabel,
                    address = deliveryInfos?.deliveryAddress?.getFullAddress(),
                    minCartWeight = weight.toInt()
                )
                // The comparison with true turns a missing store or service list into false.
                clickAndCollect = deliveryInfos?.selectedStore?.availableServices?.contains(
                    CLICK_AND_COLLECT_SERVICE
                ) == true
                // A null lookup result or an empty store list both mean no store is available.
                storeAvailable = stores?.storesAvailable?.isNotEmpty() == true
            } catch (error: Exception) {
                Timber.e(error)
            } finally {
                // On an exception both locals keep their false defaults, so the banner without a
                // button is the one built.
                withContext(Dispatchers.Main) {
                    isClickAndCollectAvailable = clickAndCollect
                    hasStoreAvailable = storeAvailable
                    // The heavy cart information is reported even when the store lookup fails.
                    val message = when {
                        !isClickAndCollectAvailable && !hasStoreAvailable -> {
                            HeavyInformation(
                                description = applicationContext.getString(R.string.cart_max_weight_desc1),
                                title = applicationContext.getString(R.string.cart_max_weight_change)
                            )
                        }
                        else -> {
                            HeavyInformation(
                                description = applicationContext.getString(R.string.cart_max_weight_desc1),
                                title = applicationContext.getString(R.string.cart_max_weight_changeormode),
                                buttonLabel = applicationContext.getString(R.string.cart_max_weight_changemode),
                                buttonAction = {
                                    oneShotAction.postValue(
                                        OneShotAction.OpenChangeDeliveryBottomSheet(
                                            isClickAndCollectAvailable = isClickAndCollectAvailable,
                                            hasStoreAvailable = hasStoreAvailable,
                                            cartWeight = weight.toInt()
                                        )
                                    )
                                }
                            )
                        }
                    }
                    // success runs on the main thread with the chosen banner.
                    success(message)
                }
            }
        }
    }

    /**
     * Loose products get bulk controls that open the bulk selection or ask for deletion. Other
     * products get plus and minus buttons that go through changeProductQuantity.
     */
    private fun getControllers(product: Product): ProductQuantityController {
        return if (product.isLoose) {
            ProductQuantityController.BulkController(
                onAddClick = { onProductBulkClick(product) },
                onClick = { onProductBulkClick(product) },
                onBulkDeleteClick = { onProductDeleteBulkClick(product) }
            )
        } else {
            ProductQuantityController.QuantityController(
                onAddClick = { changeProductQuantity(product, true) },
                onMinusClick = { changeProductQuantity(product, false) }
            )
        }
    }

    /**
     * Builds callbacks for one carousel product. Plus and minus call the business model directly
     * with the highlight list identifiers, so lastProductIdUpdated is not touched. A tap opens
     * product detail with quantity 0 and the product's carousel position.
     */
    private fun getHighlightProductListeners(
        product: Product,
        index: Int
    ): ProductItemListeners {
        val controllers = if (!product.isLoose) {
            ProductQuantityController.QuantityController(
                onAddClick = {
                    cartBusinessModel.changeQuantityDebounced(
                        product = product,
                        isAdded = true,
                        categoryListParams = highlightCategoryListParams,
                        isFromCart = true
                    )
                },
                onMinusClick = {
                    cartBusinessModel.changeQuantityDebounced(
                        product = product,
                        isAdded = false,
                        categoryListParams = highlightCategoryListParams,
                        isFromCart = true
                    )
                }
            )
        } else {
            ProductQuantityController.BulkController(
                onAddClick = { onProductBulkClick(product) },
                onClick = { onProductBulkClick(product) },
                onBulkDeleteClick = { onProductDeleteBulkClick(product) }
            )
        }
        return ProductItemListeners(
            controllers,
            {
                onProductClick(
                    product,
                    0,
                    "list_cross_indispo",
                    "list12",
                    index
                )
            },
            null
        )
    }

    /**
     * Reads the quantity from the business model, not from the order item being rendered.
     */
    private fun getItemQuantityInCart(product: Product): Int {
        return cartBusinessModel.getItemQuantityInCart(product)
    }

    /**
     * Builds the recap card: promo code entry, price breakdown, substitution switch and fidelity
     * block. It returns null when there is no order or its cart is empty.
     */
    private fun Order?.getOrderRecap(): ViewAdapterItem.OrderRecapItem? {
        if (this == null || this.cart.isEmpty()) {
            return null
        }
        // Any non-empty promo code counts as applied, which switches the label to the applied form
        // and the action to delete.
        val hasPromoCodeApplied = !summary.promoCode.isNullOrEmpty()
        val promoCodeLabel = if (hasPromoCodeApplied) {
            applicationContext.getString(R.string.promo_code_label_applied)
                .format(summary.promoCode)
        } else {
            applicationContext.getString(R.string.promo_code_label)
        }
        val promoCodeAction = if (hasPromoCodeApplied) {
            applicationContext.getString(R.string.action_delete)
        } else {
            applicationContext.getString(R.string.add)
        }
        // A user who is not connected is sent to the connection screen whatever the promo state;
        // otherwise the action removes or adds a code.
        val promoCodeActionAction = {
            if (userBusinessModel.isConnected) {
                if (hasPromoCodeApplied) {
                    removePromoCode()
                } else {
                    addPromoCode()
                }
            } else {
                oneShotAction.postValue(OneShotAction.OpenConnectionScreen)
            }
        }
        // Without fidelity data the available amount shows as 0.0. The earnings line appears only
        // when the order earns more than zero.
        val availableCagnotte = fidelityBusinessModel.cagnotte.value?.euro ?: 0.0
        val earnCagnotte = totalPmeCagnottage ?: 0.00
        val earnCagnotteDescription = if (earnCagnotte > 0.0) {
            applicationContext.getString(R.string.cart_recap_total_cagnotte)
                .format(earnCagnotte)
        } else {
            null
        }
        // The switch reads the business model's current flag, so a toggle shows up on the next
        // rebuild.
        val isSubstitutionEnabled = cartBusinessModel.isSubstitutionEnabled
        val substitutionLabel = if (isSubstitutionEnabled) {
            applicationContext.getString(R.string.substitution_content_on)
        } else {
            applicationContext.getString(R.string.substitution_content_off)
        }
        return ViewAdapterItem.OrderRecapItem(
            isSubstitued = isSubstitutionEnabled,
            substituedLabel = substitutionLabel,
            isButtonEnabled = true,
            promoItem = PromoItem(
                promoLabel = promoCodeLabel,
                promoOccurence = summary.promoCode,
                actionLabel = promoCodeAction,
                actionTap = promoCodeActionAction
            ),
            cartRecap = OrderInformations(
                nbProductsLabel = applicationContext.getString(R.string.cart_nb_products_label)
                    .format(summary.nbProducts),
                articlesPrice = applicationContext.getString(R.string.price).format(summary.productsPrices),
                promoLabel = summary.promoCode?.let { applicationContext.getString(R.string.promo_code_label) + " " + summary.promoCode },
                promoDiscount = summary.promoSaving?.let {
                    // A promo saving is shown only when positive; zero or negative hides the line.
                    if (it.toDouble() > 0) {
                        applicationContext.getString(R.string.discount_price).format(it.toDouble())
                    } else {
                        null
                    }
                },
                discount = summary.discount?.let {
                    // The shown discount leaves out the promo part, e.g. discount 5.0 with
                    // promoSaving 2.0 shows 3.0. When they are equal the result is 0 and the line
                    // is hidden.
                    val sophimaDiscount = (it.toDouble() - (summary.promoSaving?.toDouble() ?: 0.0))
                    if (sophimaDiscount > 0) {
                        applicationContext.getString(R.string.discount_price).format(sophimaDiscount)
                    } else {
                        null
                    }
                },
                deliveryFees = if (summary.deliveryFees > 0) {
                    applicationContext.getString(R.string.price).format(summary.deliveryFees)
                } else {
                    applicationContext.getString(R.string.offerts)
                },
                strokedPrice = null,
                finalPrice = applicationContext.getString(R.string.price).format(summary.totalAmount),
                savingsLabel = if ((summary.savingAmount?.toDouble() ?: 0.0) > 0) {
                    applicationContext.getString(R.string.cart_saving_pormo_label)
                        .format(summary.savingAmount)
                } else {
                    null
                },
                cagnotteUsed = summary.cagnotteUsed?.let { cagnotte ->
                    if (cagnotte.toDouble() > 0) {
                        applicationContext.getString(R.string.discount_price)
                            .format(cagnotte.toDouble())
                    } else {
                        null
                    }
                },
                isFreeDelevering = this.summary.deliveryFees == 0.0
            ),
            fidelity = FidelityInformations(
                isFid = userBusinessModel.isConnectedWithFid,
                cagnottageLabel = applicationContext.getString(R.string.cart_recap_cagnotte_available)
                    .format(availableCagnotte),
                cagnotteOccurence = Pair(
                    applicationContext.getString(R.string.euros_amount_double)
                        .format(availableCagnotte),
                    R.style.FPText_CartCagnotte
                ),
                earningsLabel = earnCagnotteDescription,
                styleOccurrences = listOf(
                    Pair(
                        applicationContext.getString(R.string.euros_amount_double)
                            .format(earnCagnotte),
                        R.style.FPText_CartEarningEuros
                    )
                )
            )
        )
    }

    /**
     * Gauge toward free home delivery. It is built only when the cart has items and the delivery
     * mode is not click and collect; otherwise it returns null.
     */
    private fun Order.mapFreeDeliveryInformation(): DeliveryJauge? {
        val cartContainsItems = !this.cart.isNullOrEmpty() && deliveryBusinessModel.isClickAndCollect.not()
        var cartDeliveryJauge: DeliveryJauge? = null
        if (cartContainsItems) {
            // The threshold comes from the selected store and is 0.0 when unknown, which counts as
            // free delivery below.
            val freeDeliveryThreshold =
                deliveryBusinessModel.deliveryInfos.value?.selectedStore?.freeDeliveryCharges ?: 0.0
            val finalDelivery = this.payment?.detail?.finalDelivery ?: 0.0
            val hasFreeDelivery = freeDeliveryThreshold == 0.0 || finalDelivery == 0.0
            // Example: finalTotal 45.0 with finalDelivery 5.0 gives 40.0. With a 60.0 threshold,
            // 20.0 is missing and percent is about 66.7, shown as progress 66 because toInt
            // truncates.
            val cartAmountWithoutDelivery = (this.payment!!.detail.finalTotal ?: 0.0) - finalDelivery
            val amountMissing = freeDeliveryThreshold - cartAmountWithoutDelivery
            val percent = (cartAmountWithoutDelivery / freeDeliveryThreshold) * 100
            // Free delivery or a reached threshold shows a greeting with the user's first name, or
            // an empty name when unknown. Otherwise the label gives the amount still missing.
            val deliveryIntroduction = if (hasFreeDelivery || percent >= 100) {
                applicationContext.getString(R.string.cart_free_delivery_label)
                    .format(userBusinessModel.me.value?.firstName ?: "")
            } else {
                applicationContext.getString(R.string.cart_amount_for_free_delivery)
                    .format(amountMissing)
            }
            val cartAmount =
                applicationContext.getString(R.string.euros_amount_double_spaced)
                    .format(cartAmountWithoutDelivery)
            val freeDeliveryAmount =
                "/ " + applicationContext.getString(R.string.euros_amount_double).format(
                    freeDeliveryThreshold
                )
            cartDeliveryJauge = DeliveryJauge(
                progress = percent.toInt(),
                label = deliveryIntroduction,
                amountLabel = cartAmount,
                amountToAchieveLabel = freeDeliveryAmount,
                isFreeDelivery = this.payment!!.detail.finalDelivery == 0.0
            )
        }
        return cartDeliveryJauge
    }

    /**
     * Groups cart items by category through the business model and orders the categories by their
     * natural key order. Each group gets a header row followed by one row per product.
     */
    private fun Order?.getProductsViews(isCartUpdated: Boolean?): List<ViewAdapterItem> {
        val cartItems = this?.cart ?: emptyList()
        val productsMapCategorie =
            cartBusinessModel.sortCartProductsByCategories(cartItems).toSortedMap(compareBy { it })

        val productsListItems: ArrayList<ViewAdapterItem> = ArrayList()
        productsMapCategorie.forEach { (category, products) ->
            productsListItems.add(ViewAdapterItem.UniversLabel(label = category))
            // sortedBy is stable, so the second sort orders by price and keeps title order among
            // equal prices. For example, A at 2.0 and B and C at 1.0 come out B, C, A.
            products.sortedBy { item ->
                item.product.title
            }.sortedBy { item->
                item.product.price
            }.forEachIndexed { index, item ->
                val isQuantityUnavailable = item.q <= item.unavailableQ
                val productName = item.product.title ?: ""
                val productTitle = item.product.brandAndMeasure
                val productImage = item.product.imgs?.firstOrNull()
                val hasReducedPrice = item.reducedPrice != null
                // Loose products use price divided by 1000 times q, e.g. 12.0 and q 500 give 6.0;
                // others use price times q.
                val originalPrice = if (item.product.isLoose) {
                    (item.product.price / 1000) * item.q
                } else {
                    item.product.price.times(item.q)
                }.let { applicationContext.getString(R.string.euros_amount_double).format(it) }
                // A reduced price of exactly 0.0 shows the free label and a positive one is
                // formatted. A null or negative value gives null.
                val reducedPrice =
                    if (item.reducedPrice != null && item.reducedPrice == 0.0) {
                        applicationContext.getString(R.string.offerts)
                    } else if (item.reducedPrice != null && item.reducedPrice!! > 0.0) {
                        applicationContext.getString(R.string.euros_amount_double)
                            .format(item.reducedPrice)
                    } else {
                        null
                    }
                // forEachIndexed restarts at 0 for each category, so the tracked index is the
                // position within the category.
                val productDetailAction =
                    { onProductClick(item.product, item.q, "list_cart", "list12", index) }
                val id = item.product.metiCode
                val cartProductItem = if (isQuantityUnavailable) {
                    // Unavailable rows get no quantity controls and no price.
                    ViewAdapterItem.ProductItem.UnavailableItem(
                        userFidelityType = item.product.fidelityType,
                        label = productName,
                        sublabel = productTitle,
                        promoLabel = item.product.promoLabel,
                        imageUrl = productImage,
                        onClick = productDetailAction,
                        imageBibiFidPromotion = if (item.product.isFidPromotion()) {
                            // The fidelity promotion icon is shown for fid promotions. Its button
                            // is disabled when the user is not connected with a fidelity card.
                            ContextCompat.getDrawable(
                                applicationContext,
                                R.drawable.selector_bibi_card_with_fid
                            )
                        } else {
                            null
                        },
                        disableBibiFidPromotionBtn = item.product.isFidPromotion() && !userBusinessModel.isConnectedWithFid
                    )
                } else {
                    val fidelityType = item.product.fidelityType
                    val fidIcon = if (item.product.isFidPromotion()) {
                        ContextCompat.getDrawable(
                            applicationContext,
                            R.drawable.selector_bibi_card_with_fid
                        )
                    } else {
                        null
                    }
                    val promoTypeIcon =
                        item.product.isFidPromotion() && !userBusinessModel.isConnectedWithFid
                    val description = item.product.promoLabel
                    // With a reduced price, price is the reduced label, or empty when that label
                    // is null, and oldPrice is the full price. Without one, oldPrice takes
                    // reducedPrice, which is null in that case.
                    val price = if (hasReducedPrice) {
                        reducedPrice ?: ""
                    } else {
                        originalPrice
                    }
                    val oldPrice = if (hasReducedPrice) originalPrice else reducedPrice
                    val quantityInCart = getItemQuantityInCart(item.product)
                    val productMaxQuantity = item.product.maxQ
                    val heavySection = if (item.isHeavy) {
                        applicationContext.getString(R.string.cart_product_heavy)
                    } else {
                        null
                    }
                    val controllers = getControllers(item.product)
                    // The animation plays only for the product whose metiCode matches the last
                    // edited one, and only when the update flag is true.
                    val shouldDisplayAnimation = cartBusinessModel.lastEditedProductMeti == item.product.metiCode && isCartUpdated == true
                    ViewAdapterItem.ProductItem.AvailableItem(
                        userFidelityType = fidelityType,
                        label = productName,
                        sublabel = productTitle,
                        promoLabel = description,
                        imageUrl = productImage,
                        onClick = productDetailAction,
                        quantity = quantityInCart,
                        maxQuantity = productMaxQuantity,
                        price = price,
                        oldPrice = oldPrice,
                        heavyLabel = heavySection,
                        controllers = controllers,
                        isCartUpdated = shouldDisplayAnimation,
                        imageBibiFidPromotion = fidIcon,
                        disableBibiFidPromotionBtn = promoTypeIcon
                    )
                }
                // Rows are keyed by metiCode.
                productsListItems.add(
                    ViewAdapterItem.ProductView(id = id, product = cartProductItem)
                )
            }
        }
        return productsListItems
    }

    /**
     * Stores the product on the business model before posting the action that opens the bulk
     * selection, and reports a listing event.
     */
    private fun onProductBulkClick(product: Product) {
        lastProductIdUpdated = product.id
        cartBusinessModel.bulkProduct = product
        sensefuelAnalyticsManager.onProductListing(
            "cart",
            "added",
            listOf(product)
        )
        oneShotAction.postValue(OneShotAction.OpenBulkSelection)
    }

    /**
     * Sends a product page event with the list name, then opens product detail with that list's
     * name and id.
     */
    private fun onProductClick(
        product: Product,
        quantity: Int,
        listName: String,
        listId: String,
        index: Int
    ) {
        pianoAnalyticsManager.sendSelectOrViewProductEvent(
            "product.page_display",
            product,
            listName
        )
        oneShotAction.postValue(OneShotAction.OpenProductDetail(product, listName, listId))
    }

    /**
     * Removal happens only in the callback passed to the dialog, that is, after the user confirms.
     */
    private fun onProductDeleteBulkClick(product: Product) {
        lastProductIdUpdated = product.id
        oneShotAction.postValue(
            OneShotAction.ShowBulkDeleteDialog {
                removeBulkProductFromCart(product)
            }
        )
    }

    /**
     * Clearing the code and recreating the order makes the server totals, and then the recap, drop
     * the promotion.
     */
    private fun removePromoCode() {
        cartBusinessModel.promotionCode = null
        cartBusinessModel.createOrUpdateOrder()
    }

    /**
     * Compares the weight with the selected store's limit, strictly above, e.g. limit 30.0: 30.0
     * is not heavy but 30.5 is. Flags are reset first so an earlier lookup cannot leave
     * availability set. A heavy home-delivery cart starts a store lookup; otherwise any lookup is
     * cancelled and the banner is hidden.
     */
    internal fun setHeavyInformation(cartWeight: Double?) {
        val deliveryInfos = deliveryBusinessModel.deliveryInfos.value
        val selectedStore = deliveryInfos?.selectedStore
        val stockMaxWeight = selectedStore?.weightLimit
        hasStoreAvailable = false
        isClickAndCollectAvailable = false
        isCartHeavy = cartWeight != null && stockMaxWeight != null && cartWeight > stockMaxWeight
        if (!deliveryBusinessModel.isClickAndCollect && isCartHeavy) {
            fetchAvailableStoresOnHeavyCart(
                weight = requireNotNull(cartWeight),
                deliveryInfos = deliveryInfos,
            ) {
                heavyInformation.postValue(it)
            }
        } else {
            currentJob?.cancel()
            heavyInformation.postValue(null)
        }
    }

    /**
     * Error row whose main action retries the failed call. The clear-cart label is set only when
     * the cart holds more than zero items, while the secondary action is always attached.
     */
    private fun CartError?.toErrorView() = this?.let { error ->
        val uiValidationText = applicationContext.getString(R.string.reload_cart)
        val uiSecondaryValidationText =
            cartBusinessModel.nbItemsInCart.value.takeIf { (it ?: 0) > 0 }?.let {
                applicationContext.getString(R.string.clear_cart)
            }
        ViewAdapterItem.ErrorView(
            actionLabel = uiValidationText,
            action = { error.retryFunction() },
            secondaryLabel = uiSecondaryValidationText,
            secondaryAction = {
                oneShotAction.postValue(OneShotAction.DisplayCartDeletionDialog)
            }
        )
    }

    /**
     * Before entering the funnel, re-asks for stores for the current slot near the selected store.
     * The funnel opens only if the selected store is still listed; otherwise a no-slot alert is
     * shown.
     */
    private fun toNextStep() {
        val deliveryInfos = deliveryBusinessModel.deliveryInfos.value
        CoroutineScope(Dispatchers.IO).launch {
            try {
                isLoadingEntire.postValue(true)
                val storesToPickOutput = deliveryBusinessModel.getStoresToPick(
                    slot = deliveryInfos?.slot ?: "",
                    type = deliveryBusinessModel.deliveryTypeLabel,
                    lat = deliveryInfos?.selectedStore?.lat,
                    lon = deliveryInfos?.selectedStore?.lon,
                )
                // A null lookup result, or a list without the selected store id, stops the flow.
                val shouldContinue = storesToPickOutput?.storesAvailable?.map { store -> store.id }
                    ?.contains(deliveryInfos?.storeId) == true
                if (!shouldContinue) {
                    oneShotAction.postValue(OneShotAction.ShowAlertNoSlotAvailable)
                } else {
                    oneShotAction.postValue(OneShotAction.OpenShoppingFunnel)
                }
            } catch (error: Exception) {
                Timber.e(error)
                // Lookup failures are logged and shown through the error handler's reason.
                oneShotAction.postValue(OneShotAction.DisplayErrorMessage(errorHandler.handleError(error).reason))
            } finally {
                isLoadingEntire.postValue(false)
            }
        }
    }

    /**
     * Keeps the largest index seen, so scrolling back up never shrinks the tracking window.
     */
    override fun computeLastItemVisible(index: Int) {
        if (lastVisible < index) {
            lastVisible = index
        }
    }

    /**
     * Only stores the flag; the recap label changes when the adapter list is next rebuilt.
     */
    override fun enableSubstitution(isSubstitutionEnabled: Boolean) {
        cartBusinessModel.isSubstitutionEnabled = isSubstitutionEnabled
    }

    override val isLoadingEntire get() = isLoadingEntireLiveData

    override fun onClearCartTap() {
        cartBusinessModel.deleteCartProducts()
        // Shows the empty placeholder at once instead of waiting for the combined sources. The
        // next source emission rebuilds the list.
        adapterItems.postValue(
            listOf(
                ViewAdapterItem.EmptyCart
            )
        )
        pianoAnalyticsManager.sendPianoClickAction(
            click = "flush_cart",
            clickChapter1 = "cart",
        )
    }

    /**
     * currentJob runs in its own IO scope, not in viewModelScope, so it must be cancelled here
     * explicitly.
     */
    override fun onCleared() {
        observeCartWeightJob?.cancel()
        currentJob?.cancel()
        super.onCleared()
    }

    /**
     * Removes the whole quantity of the substituted product; newProductId is not used.
     */
    override fun onSubstitutedProductSelected(
        substitutedId: String,
        newProductId: String
    ) {
        removeItemFromCart(substitutedId, true)
    }

    /**
     * For an eligible order: a user who is not connected goes to login. For home delivery with a
     * heavy cart, or any availability found by the last lookup, the delivery-change sheet opens.
     * Otherwise toNextStep checks the store. An ineligible order shows its message or a generic
     * error, and the Insider event is sent in every case.
     */
    override fun onValidateTap() {
        val order = cartBusinessModel.orderOutput.value
        if (order?.isEligibility == true) {
            if (userBusinessModel.isConnected.not()) {
                oneShotAction.postValue(OneShotAction.OpenConnectionScreen)
            } else if (!deliveryBusinessModel.isClickAndCollect && (isCartHeavy || isClickAndCollectAvailable || hasStoreAvailable)) {
                oneShotAction.postValue(
                    OneShotAction.OpenChangeDeliveryBottomSheet(
                        isClickAndCollectAvailable = isClickAndCollectAvailable,
                        hasStoreAvailable = hasStoreAvailable,
                        cartWeight = cartBusinessModel.cartWeight.value?.toInt()
                    )
                )
            } else {
                toNextStep()
            }
        } else if (order?.eligibilityMessage != null) {
            oneShotAction.postValue(
                OneShotAction.DisplayCartMinAmountDialog(
                    messageLabel = order.eligibilityMessage!!
                )
            )
        } else {
            oneShotAction.postValue(
                OneShotAction.DisplayErrorMessage(
                    message = applicationContext.getString(R.string.unknown_error_message)
                )
            )
        }
        insiderManager.sendInsiderEventWithParameters(
            eventName = "cart_validation",
            doWithParameters = { },
        )
    }

    /**
     * Removes the whole quantity of a loose product, using the cart list identifiers.
     */
    fun removeBulkProductFromCart(product: Product) {
        cartBusinessModel.removeItemFromCart(
            product.metiCode,
            true,
            true,
            categoryListParams = cartCategoryListParams,
            isFromCart = true
        )
    }

    /**
     * Entry point for removals from the fragment and for substitution; both removal paths share
     * the cart list identifiers.
     */
    override fun removeItemFromCart(id: String, removeAllQuantity: Boolean) {
        cartBusinessModel.removeItemFromCart(
            id,
            removeAllQuantity,
            true,
            categoryListParams = cartCategoryListParams,
            isFromCart = true
        )
    }

    override fun sendScreenEvent(uri: Uri?) {
        // Screen and cart display events are sent only when the cart holds more than zero items; a
        // null count counts as 0.
        val cartCount = cartBusinessModel.nbItemsInCart.value ?: 0
        if (cartCount > 0) {
            pianoAnalyticsManager.sendCartCheckoutCartScreenEvent(
                previousUrl = uri?.toString()
            )
            val output = cartBusinessModel.orderOutput.value
            pianoAnalyticsManager.sendCartDisplayEvent(
                cartId = output?.id,
                amount = output?.getTotalAmount(),
                globalCartQuantity = output?.cartItemsNbr,
                nbProductsCart = output?.nbDistinctProductsCart
            )
        }
    }

    /**
     * Reports display events only for carousel products that fall within the not-yet-tracked row
     * range. Exceptions are logged and leave lastTrackedIndex unchanged.
     */
    override fun sendVisibleItemsEvent() {
        try {
            if ((lastTrackedIndex < lastVisible)) {
                // The upper bound is inclusive, hence the +1. For example, tracked 0 and visible 5
                // cover rows 0 to 5; a later visible 8 then covers rows 6 to 8.
                val range = Range(if (lastTrackedIndex == 0) 0 else lastTrackedIndex + 1, lastVisible)
                adapterItems.value?.subListSafeBound(
                    range.lower, range.upper + 1
                )?.filterIsInstance<ViewAdapterItem.HighlightItem>()?.let { listItem ->
                    listItem.flatMap { it.items }
                }?.forEach { productListItem ->
                    pianoAnalyticsManager.sendSelectOrViewProductEvent(
                        eventName = "product.display",
                        product = productListItem.productReference,
                        productPlacement = highlightCategoryListParams.listName
                    )
                }
                // The window moves forward even when no carousel row was found, so those rows are
                // not checked again.
                lastTrackedIndex = lastVisible
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /**
     * Called from init and used to refresh the order; the result arrives through the business
     * model's order stream.
     */
    override fun updateCart() {
        cartBusinessModel.createOrUpdateOrder()
    }

    companion object {
        /**
         * Service identifier looked up in the selected store's available services.
         */
        private const val CLICK_AND_COLLECT_SERVICE = "clickandcollect"
    }
}
