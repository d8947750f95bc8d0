/*
 * Backs the promotions list screen for one product universe, using paged fetches from the
 * promotional products service. Fetched pages accumulate in promotionalProducts, and the products
 * stream combines them with the bibi products, the set of favorites still loading and the cart
 * contents into list items. Each item gets click handlers that update the cart, toggle favorites,
 * open details or show a one-time tooltip. Results and events reach the screen through LiveData,
 * with oneShotAction carrying one-off navigation, dialogs and errors. initWithId must run first:
 * fetchNextPage does nothing until a first fetch has finished, and filter, sort and reload restart
 * paging from page 0.
 */
package com.lanroren.catalogue.screens.delivery.catalog.promotions

import android.content.Context
import android.content.SharedPreferences
import android.util.Range
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.SensefuelAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.ShelvesBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductItemListeners
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.datamodel.product.ProductQuantityController
import com.lanroren.catalogue.datamodel.product.isFidPromotion
import com.lanroren.catalogue.datamodel.product.toAnalyticsProductItem
import com.lanroren.catalogue.datamodel.tracking.AnalyticsProductItem
import com.lanroren.catalogue.network.services.ProductSortItem
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.lanroren.catalogue.utils.extensions.ProductMappingExtensionsImpl
import com.lanroren.catalogue.utils.extensions.combineLatest
import com.lanroren.catalogue.utils.extensions.subListSafeBound
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Screen events arrive through the overridden members, and network and favorite work runs in
 * coroutines started on fresh scopes, so results come back only through postValue.
 */
class PromotionsUniversFragmentViewModelImpl(
    private val deliveryBusinessModel: DeliveryBusinessModel,
    private val fidelityBusinessModel: FidelityBusinessModel,
    internal val cartBusinessModel: CartBusinessModel,
    internal val userBusinessModel: UserBusinessModel,
    private val connexionBusinessModel: ConnexionBusinessModel,
    private val sharedPreferences: SharedPreferences,
    private val shelvesBusinessModel: ShelvesBusinessModel,
    private val sensefuelAnalyticsManager: SensefuelAnalyticsManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val services: Services,
    private val errorHandler: ErrorHandler,
    internal val applicationContext: Context,
) : PromotionsUniversFragmentViewModel() {
    /**
     * Products whose like or unlike request is still running; the list mapping reads it to show a
     * loading state on those items.
     */
    private val productFavoriteLoading = MutableLiveData<ArrayList<Product>>()
    private var appliedFilters: Map<String, String> = HashMap()
    private var allProductsFetched = false
    /**
     * Adapter position of the last product the user acted on, offset by the header rows;
     * lastUpdatedPos hands it out once and clears it.
     */
    private var lastProductUpdatePos: Int? = null
    private val promotionalProducts = MutableLiveData<List<Product>>()
    /**
     * Product ids in the order shown, rebuilt on each list mapping, so setLastProductPos can turn
     * a product into its row index.
     */
    private var productsId: List<String> = listOf()
    private var selectedSortType: ProductSortItem? = null
    /**
     * Read once from preferences when the view model is built; displayBibiTooltip then keeps it in
     * step with the stored flag.
     */
    private var hasSeenBibitooltip = sharedPreferences.getBoolean(HAS_SEEN_BIBI_TOOLTIP, false)
    /**
     * Set in the finally block of a fetch, so next-page loading only starts after a first request
     * has ended, whether it succeeded or failed.
     */
    private var productsInitialized = false
    private var universId: String? = null

    override val loading = MutableLiveData<Boolean>()
    override val isFetchingData = MutableLiveData<Pair<String, Boolean>>()
    private var productCount: Int? = null
    override val isEmpty = MutableLiveData<Boolean>()

    override val oneShotAction = MutableLiveData<OneShotAction>()

    init {
        productFavoriteLoading.postValue(arrayListOf())
    }

    /**
     * Rebuilt whenever fetched products, the loading favorites or the cart change; bibiProducts is
     * not one of these sources, and its value is read as it stands each time the mapping runs.
     */
    override val products: MutableLiveData<List<ProductListItem>> =
        combineLatest(promotionalProducts,
            productFavoriteLoading,
            cartBusinessModel.itemsInCart
        ) { products, productsLoading, itemsInCart ->
            val promotionsProducts = mutableSetOf<Product>()
            // Bibi products go into the set first, so they come before the fetched promotions, and
            // a product present in both lists appears once.
            bibiProducts.value?.let { promotionsProducts.addAll(it) }
            products?.let { promotionsProducts.addAll(it) }
            // Recorded before mapping so that positions computed by setLastProductPos match the
            // order of the items emitted here.
            productsId = promotionsProducts.map { it.id }
            with(ProductMappingExtensionsImpl) {
                promotionsProducts.mapIndexed { index, product ->
                    val promotionLabel = product.promoLabel
                    val isBibiCagnottage = fidelityBusinessModel.isBibiCagnottage(product)
                    // This flag also decides whether adding the product to the cart may show the
                    // bibi tooltip, through getProductListeners.
                    val shouldDisplayPromotionLabel = isBibiCagnottage || product.isFidPromotion()
                    val promotionToDisplay =
                        applicationContext.getString(R.string.enjoy_bibi_promotion_description_with_label)
                            .format(promotionLabel)
                    val listeners =
                        getProductListeners(
                            product,
                            shouldDisplayPromotionLabel,
                            promotionToDisplay,
                            index
                        )
                    val promoDetailBottomSheetAction =
                        PromoDetailBottomSheetAction(
                            this@PromotionsUniversFragmentViewModelImpl,
                            product.mapToProductPromotionInfos(applicationContext)
                        )
                    // A product shows as loading only if the favorites loading list holds it; a
                    // null loading list passes null instead.
                    product.mapToProductlistItem(
                        applicationContext,
                        listeners,
                        productsLoading?.contains(product),
                        onPromoLabelTap = promoDetailBottomSheetAction
                    )
                }
            }.also { isEmpty.postValue(it.isEmpty()) }
        }

    /**
     * The flag is saved to preferences and also set in memory, so the tooltip shows at most once
     * for this stored preference and not again after a restart.
     */
    private fun displayBibiTooltip(promotionLabel: String) {
        sharedPreferences.edit().run {
            putBoolean(HAS_SEEN_BIBI_TOOLTIP, true)
            apply()
        }
        hasSeenBibitooltip = true
        oneShotAction.postValue(OneShotAction.DisplayPromotionTooltip(promotionLabel))
    }

    private fun getProductListeners(
        product: Product,
        hasInitialBibiPromotion: Boolean,
        promotionToDisplay: String,
        position: Int
    ): ProductItemListeners {
        // Loose products use the bulk controller, whose first two callbacks both open the bulk
        // flow, while other products add or remove one unit per tap.
        val quantityController = when {
            product.isLoose -> {
                ProductQuantityController.BulkController(
                    { onProductBulkClick(product) },
                    { onProductBulkClick(product) },
                    onBulkDeleteClick = { onBulkDeleteClick(product) }
                )
            }
            else -> {
                ProductQuantityController.QuantityController(
                    onMinusClick = { onQuantityControllerMinusClicked(product) },
                    onAddClick = {
                        onQuantityControllerPlusClicked(
                            product,
                            hasInitialBibiPromotion,
                            promotionToDisplay,
                            position
                        )
                    },
                )
            }
        }
        return ProductItemListeners(
            quantityController,
            onItemClick = { onProductItemClick(product, position) },
            onFavoriteClick = { onProductFavoriteClick(product, position) }
        )
    }

    /**
     * isNextPage true appends the next page to the current list, and false loads the page at
     * promotionPage and replaces the list. Calls are ignored once a short page has marked the end.
     * storeUniversId is also the key of the isFetchingData events.
     */
    private fun getPromotionalProducts(
        filters: Map<String, String>,
        isNextPage: Boolean,
        storeUniversId: String?,
        sortItemSelected: Boolean?
    ) {
        if (!allProductsFetched) {
            CoroutineScope(Dispatchers.IO).launch {
                loading.postValue(true)
                storeUniversId?.let { universId ->
                    isFetchingData.postValue(Pair(universId, true))
                }
                try {
                    // A fixed fallback store id is used when no delivery store is chosen.
                    val storeId = deliveryBusinessModel.deliveryStoreId ?: "REF"
                    val promotion = if (isNextPage) {
                        // The page number is raised before the request; the catch block lowers it
                        // again, so a failed next page is retried with the same number.
                        promotionPage++
                        val productOutput = services.getPromotionalProducts(
                            storeId,
                            "E-commerce",
                            50,
                            promotionPage,
                            selectedSortType?.id,
                            storeUniversId,
                            filters.toMutableMap()
                        )
                        // A page with fewer than 50 items is taken as the last one, and later
                        // fetches become no-ops. reload() and a filter or sort change clear this flag.
                        if (productOutput.products.size < 50) {
                            allProductsFetched = true
                        }
                        (promotionalProducts.value ?: emptyList()) + productOutput.products
                    } else {
                        val productOutput = services.getPromotionalProducts(
                            storeId,
                            "E-commerce",
                            50,
                            promotionPage,
                            selectedSortType?.id,
                            storeUniversId,
                            filters.toMutableMap()
                        )
                        // The total count is only taken from first-page responses, and
                        // productNumberText shows 0 until one arrives.
                        productCount = productOutput.count
                        productOutput.products
                    }
                    promotionalProducts.postValue(promotion)
                } catch (e: Exception) {
                    // The rollback only applies to next-page requests, because a first-page
                    // request never changed promotionPage.
                    if (isNextPage) promotionPage-- // rollback
                    Timber.e(e)
                    // A failure on a first-page request replaces the whole list with an empty one.
                    // A next-page failure keeps the products already loaded.
                    if (!isNextPage) promotionalProducts.postValue(emptyList())
                    oneShotAction.postValue(
                        OneShotAction.DisplayErrorMessage(errorHandler.handleError(e).reason)
                    )
                } finally {
                    // loading and isFetchingData are reset here so the spinner stops on success
                    // and on failure alike.
                    productsInitialized = true
                    loading.postValue(false)
                    storeUniversId?.let { universId ->
                        isFetchingData.postValue(Pair(universId, false))
                    }
                }
            }
        }
    }

    /**
     * Sends the product's current cart quantity and list position with the like. A true result
     * from likeProduct triggers the first-favorite dialog.
     */
    private fun launchLikeProduct(product: Product, position: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val quantity = cartBusinessModel.getItemQuantityInCart(product.metiCode)

                val shouldShowSavedProductToast = userBusinessModel.likeProduct(
                    product = product,
                    quantity = quantity,
                    index = position,
                    catalogParams = categoryListParams
                )
                if (shouldShowSavedProductToast) {
                    withContext(Dispatchers.Main) {
                        oneShotAction.postValue(OneShotAction.ShowFirstFavoriteDialog)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                oneShotAction.postValue(OneShotAction.DisplayErrorMessage(applicationContext.getString(R.string.unknown_error_message)))
            }
            // Outside the try block, so the product leaves the loading list after both success and
            // failure.
            removeProductFromLoading(product)
        }
    }

    private fun launchUnlikeProduct(favorite: Product) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val quantity = cartBusinessModel.getItemQuantityInCart(favorite.metiCode)
                userBusinessModel.unlikeProduct(
                    favorite,
                    quantity,
                    categoryListParams.listName
                )
            } catch (e: Exception) {
                Timber.e(e)
                oneShotAction.postValue(
                    OneShotAction.DisplayErrorMessage(applicationContext.getString(R.string.unknown_error_message))
                )
            }
            // As with a like, the loading state is cleared whatever the outcome of the unlike
            // request.
            removeProductFromLoading(favorite)
        }
    }

    /**
     * Highest position reported by computeLastItemVisible; it never decreases.
     */
    private var lastVisible: Int = 0
    /**
     * First index not yet sent as a display event; sendVisibleItemsEvent moves it to just past
     * lastVisible.
     */
    private var lastTrackedIndex: Int = 0
    /**
     * Passed to every cart and favorite call from this screen, so analytics for those actions
     * share one list name.
     */
    internal val categoryListParams = PianoAnalyticsUtils.CategoryListParams(
        "",
        "list13"
    )

    private fun onBulkDeleteClick(product: Product) {
        oneShotAction.postValue(OneShotAction.ShowBulkDeleteDialog(product))
    }

    /**
     * Sets cartBusinessModel.bulkProduct for the bulk quantity flow, which is handled outside this
     * class, and logs a cart listing event.
     */
    private fun onProductBulkClick(product: Product) {
        setLastProductPos(product)
        cartBusinessModel.bulkProduct = product
        sensefuelAnalyticsManager.onProductListing(
            "cart",
            "added",
            products = listOf(product)
        )
    }

    /**
     * When the user is not connected, the login screen opens and the same click is replayed on the
     * next connection, with the same product and position.
     */
    private fun onProductFavoriteClick(product: Product, position: Int) {
        if (userBusinessModel.isConnected) {
            setLastProductPos(product)
            val loading = productFavoriteLoading.value ?: arrayListOf()
            loading.add(product)
            // The product enters the loading list before the request starts, so the item shows its
            // loading state while the call runs.
            productFavoriteLoading.postValue(loading)
            // isFavorites is the state when the list was built, so each tap toggles it: a favorite
            // is unliked and any other product is liked.
            if (product.isFavorites) launchUnlikeProduct(product) else launchLikeProduct(
                product,
                position
            )
        } else {
            oneShotAction.postValue(OneShotAction.OpenLoginScreen)
            connexionBusinessModel.addOnNextConnect {
                onProductFavoriteClick(product, position)
            }
        }
    }

    private fun onProductItemClick(product: Product, position: Int) {
        pianoAnalyticsManager.sendSelectOrViewProductEvent(
            "product.page_display",
            product,
            categoryListParams.listName
        )
        sensefuelAnalyticsManager.onProductListing(
            "product",
            "clicked",
            products = listOf(product)
        )
        oneShotAction.postValue(OneShotAction.OpenProductDetailScreen(product))
    }

    private fun onQuantityControllerMinusClicked(product: Product) {
        setLastProductPos(product)
        cartBusinessModel.removeItemFromCart(
            id = product.metiCode,
            categoryListParams = categoryListParams
        )
    }

    private fun onQuantityControllerPlusClicked(
        product: Product,
        hasInitialBibiPromotion: Boolean,
        promotionToDisplay: String,
        position: Int
    ) {
        setLastProductPos(product)
        // The tooltip shows before the item is added, and only for a bibi or fid-promotion product
        // when the user has no fid link and has never seen it.
        if (shouldDisplayBibiTooltip(hasInitialBibiPromotion)) {
            displayBibiTooltip(promotionToDisplay)
        }
        cartBusinessModel.addItemToCart(
            product,
            null,
            "product_listing",
            "cart",
            index = position,
            categoryListParams = categoryListParams
        )
    }

    /**
     * Runs on the main dispatcher, so the read of productFavoriteLoading.value and the edit of
     * that same list happen on the main thread.
     */
    internal fun removeProductFromLoading(product: Product) {
        CoroutineScope(Dispatchers.Main).launch {
            val loading = productFavoriteLoading.value ?: arrayListOf()
            if (loading.contains(product)) {
                loading.remove(product)
            }
            productFavoriteLoading.postValue(loading)
        }
    }

    private fun setLastProductPos(product: Product) {
        val index = productsId.indexOf(product.id)
        // One header row comes before the products, and a second one when the alcohol banner
        // shows. For example, index 3 with the banner gives position 5, and a product missing from
        // productsId (index -1) gives 0 or 1.
        val universBannerDisplayed = if (shouldDisplayAlcoholBanner()) 2 else 1
        lastProductUpdatePos = universBannerDisplayed + index
    }

    /**
     * Window of ten list positions for onScrollPosition; it moves forward ten each time a visible
     * position falls inside it.
     */
    private var listingItemRange = Range(0, 9)
    /**
     * Zero-based page counter. Filters, sort and reload set it back to 0, and each next-page fetch
     * raises it by one.
     */
    private var promotionPage = 0

    private fun shouldDisplayBibiTooltip(hasInitialBibiPromotion: Boolean): Boolean =
        hasInitialBibiPromotion && isUserNotFid && !hasSeenBibitooltip

    companion object {
        private const val HAS_SEEN_BIBI_TOOLTIP = "HAS_SEEN_BIBI_TOOLTIP"
    }

    override fun computeLastItemVisible(lastPostVisible: Int) {
        // Only a larger position replaces the stored one, so scrolling back up does not move
        // lastVisible down.
        if (lastVisible < lastPostVisible) {
            lastVisible = lastPostVisible
        }
    }

    override fun fetchNextPage() {
        // Without this guard, a scroll before the first response would ask for page 1 while page 0
        // is still loading.
        if (productsInitialized) {
            getPromotionalProducts(appliedFilters, true, universId, false)
        }
    }

    /**
     * Reading this clears it, so each position is handed out once and later reads return null
     * until another cart or favorite action.
     */
    override val lastUpdatedPos: Int? get() {
        return lastProductUpdatePos.also {
            lastProductUpdatePos = null
        }
    }

    override val productNumberText: String get() {
        return applicationContext.getString(R.string.nb_products).format(productCount ?: 0)
    }

    override fun initWithId(universId: String?) {
        this.universId = universId
        getPromotionalProducts(appliedFilters, false, universId, false)
    }

    override val isUserNotFid: Boolean get() = !userBusinessModel.isConnectedWithFid

    /**
     * The current list stays until the new first page replaces it, while paging restarts at page 0
     * with the new filters.
     */
    override fun onFiltersChanged(filters: Map<String, String>) {
        appliedFilters = filters
        allProductsFetched = false
        promotionPage = 0
        getPromotionalProducts(filters, false, universId, true)
    }

    override fun onFragmentResumed() {
        // Drops every pending favorite loading state, so items do not stay stuck loading after the
        // screen returns.
        productFavoriteLoading.postValue(arrayListOf())
    }

    override fun onScrollPosition(lastVisibleProduct: Int) {
        // Only a position inside the current window moves it forward: from 0..9 a visible position
        // of 4 moves it to 10..19, while a jump straight to 25 leaves it at 0..9.
        if (listingItemRange.contains(lastVisibleProduct)) {
            val productsList = products.value
            val pianoProductList = mutableListOf<AnalyticsProductItem?>()

            // Both bounds of Range are inclusive, so each window covers ten indices, and getOrNull
            // adds null for positions past the end of the list.
            for (index in listingItemRange.lower..listingItemRange.upper) {
                pianoProductList.add(
                    productsList?.getOrNull(index)?.toAnalyticsProductItem(
                        index,
                        shelvesBusinessModel.universTreeLabels.categoryLabel
                    )
                )

            }
            listingItemRange = Range(
                listingItemRange.lower + 10,
                listingItemRange.upper + 10
            )
        }
    }

    /**
     * Same reset as a filter change, keeping the current filters and changing only the sort id
     * sent with the request.
     */
    override fun onSortTypeChanged(sortItem: ProductSortItem?) {
        selectedSortType = sortItem
        allProductsFetched = false
        promotionPage = 0
        getPromotionalProducts(appliedFilters, false, universId, true)
    }

    /**
     * Unlike a filter or sort change, this empties the list first and clears productsInitialized,
     * so no next-page fetch can start before the new first page.
     */
    override fun reload() {
        allProductsFetched = false
        promotionPage = 0
        promotionalProducts.postValue(emptyList())
        productsInitialized = false
        productsId = listOf()
        lastProductUpdatePos = null
        getPromotionalProducts(appliedFilters, false, universId, false)
    }

    /**
     * removeAllQuantity drops the whole amount of a loose product instead of one unit.
     */
    override fun removeBulkProductFromCart(product: Product) {
        cartBusinessModel.removeItemFromCart(
            id = product.metiCode,
            removeAllQuantity = true,
            categoryListParams = categoryListParams
        )
    }

    override fun sendVisibleItemsEvent() {
        try {
            // Range rejects a lower bound above the upper one, and this check keeps lower at or
            // below upper. The upper bound gets +1 because subListSafeBound takes an exclusive end. For
            // example, lastTrackedIndex 0 and lastVisible 5 send events for indices 0 to 5. An
            // empty list sends nothing and keeps lastTrackedIndex.
            if (lastTrackedIndex <= lastVisible && !products.value.isNullOrEmpty()) {
                val visibleItemRange = Range(lastTrackedIndex, lastVisible)
                val products = products.value?.subListSafeBound(
                    visibleItemRange.lower,
                    visibleItemRange.upper + 1
                )
                products?.forEach {
                    pianoAnalyticsManager.sendSelectOrViewProductEvent(
                        "product.display",
                        it.productReference,
                        categoryListParams.listName
                    )
                }
                // The next call starts just after the last index sent, so each position gets its
                // display event once until lastTrackedIndex is reset.
                lastTrackedIndex = lastVisible + 1
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override val bibiProducts: MutableLiveData<List<Product>> = MutableLiveData()

    /**
     * Checks every product, bibi and promotional, so one alcohol item anywhere shows the banner
     * and shifts the positions computed in setLastProductPos by one.
     */
    override fun shouldDisplayAlcoholBanner(): Boolean {
        val products = bibiProducts.value ?: emptyList()
        val promotion = promotionalProducts.value ?: emptyList()
        return (products + promotion).any { it.isAlcohol }
    }
}
