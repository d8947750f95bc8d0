/*
 * Pages catalog products for a shelf slug, or for promotions, from the network in pages of 50, and
 * turns them into recycler rows posted through recyclerViewItems. setListSlug starts everything:
 * it stores the slug and mode flags, fetches the first page, loads a banner and computes the
 * analytics list parameters. onScrolledBottom fetches the next page, and filter or sort changes
 * restart from page 0. Each page is merged into the shared productsList, and any change to it, the
 * cart, the favorites in flight or the banner makes updateList rebuild every row. Row listeners
 * route taps to cart, favorite, detail and bulk actions, mostly by posting a OneShotAction;
 * observers registered forever in init are removed through removeObservers.
 */
package com.lanroren.catalogue.screens.delivery.catalog

import android.content.Context
import android.util.Range
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.SensefuelAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.ShelvesBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.datamodel.basket.ShoppingBasketItem
import com.lanroren.catalogue.datamodel.category.ProductList
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductItemListeners
import com.lanroren.catalogue.datamodel.product.ProductQuantityController
import com.lanroren.catalogue.network.services.ProductListOutput
import com.lanroren.catalogue.network.services.ProductSortItem
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.utils.AdjustManager
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import com.lanroren.catalogue.utils.extensions.ProductMappingExtensionsImpl
import com.lanroren.catalogue.utils.extensions.subListSafeBound
import com.lanroren.catalogue.utils.getCategoryListParams
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class CatalogProductListFragmentViewModelImpl(
    private val shelvesBusinessModel: ShelvesBusinessModel,
    private val deliveryBusinessModel: DeliveryBusinessModel,
    private val cartBusinessModel: CartBusinessModel,
    private val userBusinessModel: UserBusinessModel,
    private val connexionBusinessModel: ConnexionBusinessModel,
    private val miamManager: MiamManager,
    private val services: Services,
    private val sensefuelAnalyticsManager: SensefuelAnalyticsManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val adjustManager: AdjustManager,
    private val applicationContext: Context
) : CatalogProductListFragmentViewModel() {

    companion object {
        private const val CUSTOM_TRACE_CATEGORY_RENDER = "renderCategory"
        private const val CUSTOM_TRACE_SLUG_PARAMETER = "slug"
        private const val CUSTOM_TRACE_PRODUCT_NUMBER = "nb_product"
        /**
         * Page size sent to both services; a returned page shorter than this marks the list as
         * complete.
         */
        private const val NB_ITEMS_PER_PAGE = 50
    }

    override val recyclerViewItems = MutableLiveData<List<CatalogProductListFragmentViewModel.RecyclerViewItem>>()
    override val loading = MutableLiveData<Boolean>()
    override val oneShotAction = MutableLiveData<CatalogProductListFragmentViewModel.OneShotAction>()
    /**
     * Holds at most the first banner of the slug; updateList inserts it as a row only once there
     * are at least 8 products.
     */
    private val banner = MutableLiveData<CatalogProductListFragmentViewModel.RecyclerViewItem.BannerItem>()
    /**
     * Products whose like or unlike request is in flight; each row gets its membership so it can
     * show a loading state, and favoritesObserver rebuilds the rows whenever it is reposted.
     */
    private val productFavoriteLoading = MutableLiveData<ArrayList<Product>>()
    /**
     * Products accumulated over all fetched pages; null means nothing fetched yet or a reset, and
     * the next fetch then takes the response's own ProductList, count included, as the base.
     */
    private var productsList: ProductList? = null
    /**
     * Last page response from fetchProducts only; sendViewItemEvent treats a non-null value as
     * data already loaded.
     */
    private var productsOutput: ProductList? = null
    private var categoryListParams: PianoAnalyticsUtils.CategoryListParams? = null
    private var slug: String? = null
    private var allProductsFetched = false
    /**
     * Set when a view event is requested before data exists; the next fetch sends the event once
     * and clears it.
     */
    private var sendViewItemFlag = false
    /**
     * Zero-based page index; onScrolledBottom increments it before requesting, and reload and both
     * observers set it back to 0.
     */
    private var page = 0
    private var isCategoryAll = false
    private var isPromotionCategory = false
    private var isPromotionUnivers = false
    private var sorter: ProductSortItem? = null
    private var lastVisible: Int = 0
    /**
     * Highest row index already reported by sendVisibleItemsEvent; -1 makes the first reported
     * range start at row 0.
     */
    private var lastTrackedIndex: Int = -1
    /**
     * Last launched fetch; onScrolledBottom checks isActive so page requests never overlap.
     */
    private var fetchJob: Job? = null
    /**
     * Read once at construction; fetchProducts uses this value, while fetchPromotionProducts reads
     * deliveryStoreId again on every call.
     */
    private val storeId = deliveryBusinessModel.deliveryStoreId
    /**
     * Started at each fetch and stopped when updateList posts non-empty rows, carrying the slug
     * attribute and the product count metric.
     */
    private val catalogDisplayTrace = Firebase.performance.newTrace(CUSTOM_TRACE_CATEGORY_RENDER)

    /**
     * Loads page `page` for the slug on the IO dispatcher and appends it to productsList. reset
     * drops the accumulated products first; callers reset page themselves. Nothing is requested
     * when slug is null or empty.
     */
    private fun fetchProducts(reset: Boolean) {
        catalogDisplayTrace.start()
        if (reset) productsList = null
        slug?.let { slug ->
            if (slug.isNotEmpty()) {
                catalogDisplayTrace.putAttribute(CUSTOM_TRACE_SLUG_PARAMETER, slug)
                fetchJob = viewModelScope.launch(Dispatchers.IO) {
                    try {
                        loading.postValue(true)
                        // Local list starts from the accumulated products, empty after a reset,
                        // and shadows the property until the merged result is written back.
                        var productsList: List<Product> = this@CatalogProductListFragmentViewModelImpl.productsList?.productsList.orEmpty()
                        // Copied into a new mutable map so adding or removing discount_type leaves
                        // the shared selected filter value untouched.
                        val filters = shelvesBusinessModel.selectedFilter.value.orEmpty().toMutableMap()

                        // Promotion categories send a discount_type filter of the promo filter ids
                        // joined by commas, e.g. ids 3 and 7 give "3,7"; other lists drop any such
                        // key.
                        if (isPromotionCategory) {
                            shelvesBusinessModel.promoFilters?.let {
                                filters["discount_type"] = it.values.map { value ->
                                    value.id
                                }.joinToString(",")
                            }
                        } else {
                            filters.remove("discount_type")
                        }


                        val service =
                            shelvesBusinessModel.getSlugContent(
                                this@CatalogProductListFragmentViewModelImpl.slug!!,
                                storeId,
                                NB_ITEMS_PER_PAGE,
                                page,
                                sort = shelvesBusinessModel.selectedSortType?.id,
                                filters = filters
                            )
                        catalogDisplayTrace.putMetric(
                            CUSTOM_TRACE_PRODUCT_NUMBER,
                            service.products.count.toLong()
                        )
                        // Kept so sendViewItemEvent can tell that data has arrived.
                        productsOutput = service.products

                        if (sendViewItemFlag) {
                            sendViewItemEvent()
                            sendViewItemFlag = false
                        }

                        // A short page means the end: 37 products on page 2 stops further
                        // onScrolledBottom fetches. A page of exactly 50 leaves the flag false, so
                        // one more request is made.
                        if (service.products.productsList.size < NB_ITEMS_PER_PAGE) {
                            allProductsFetched =
                                true
                        }

                        productsList = productsList.plus(service.products.productsList)
                        // On the first page the response's ProductList becomes the state as is; on
                        // later pages it is copied with the merged products, so its other fields,
                        // such as count, keep the first page's values.
                        this@CatalogProductListFragmentViewModelImpl.productsList = this@CatalogProductListFragmentViewModelImpl.productsList?.copy(productsList = productsList,) ?: service.products

                        // Safe to call from IO because updateList only posts values.
                        updateList()

                        // Reports the listing with the metiCodes of the leading products, bounded
                        // by subListSafeBound(0, 3) and joined with commas.
                        if (productsList.isNotEmpty()) {
                            adjustManager.ViewListing(
                                productsList.subListSafeBound(
                                    0,
                                    3
                                ).joinToString(",") { it.metiCode })
                        }
                    } catch (e: Exception) {
                        // Any failure in the request or the mapping shows the shelf error;
                        // products accumulated so far stay in place.
                        oneShotAction.postValue(CatalogProductListFragmentViewModel.OneShotAction.ShowShelveError)
                        Timber.e(e)
                    } finally {
                        // Runs on success and failure, so the loading indicator is always cleared.
                        loading.postValue(false)
                    }
                }
            }
        }
    }

    /**
     * Promotion counterpart of fetchProducts using getPromotionalProducts; it neither sets
     * productsOutput nor adds discount_type. The deferred view event goes out in finally, so it is
     * sent even when the request fails, with sendCatalogAnalytics passed along.
     */
    private fun fetchPromotionProducts(
        reset: Boolean = false,
        sendCatalogAnalytics: Boolean = false
    ) {
        catalogDisplayTrace.start()
        if (reset) productsList = null
        slug?.let { slug ->
            if (slug.isNotEmpty()) {
                catalogDisplayTrace.putAttribute(CUSTOM_TRACE_SLUG_PARAMETER, slug)
                fetchJob = viewModelScope.launch(Dispatchers.IO) {
                    try {
                        loading.postValue(true)
                        var productsList: List<Product> = this@CatalogProductListFragmentViewModelImpl.productsList?.productsList.orEmpty()
                        val filters =
                            shelvesBusinessModel.selectedFilter.value.orEmpty().toMutableMap()
                        // Uses a fixed store code when no delivery store is set. The slug
                        // "Promotions" sends no categoryId and so covers all promotions; any other
                        // slug is sent as the category.
                        val service = services.getPromotionalProducts(
                            deliveryBusinessModel.deliveryStoreId ?: "REF",
                            "E-commerce",
                            NB_ITEMS_PER_PAGE,
                            page,
                            sort = shelvesBusinessModel.selectedSortType?.id,
                            categoryId = if (this@CatalogProductListFragmentViewModelImpl.slug == "Promotions") null else this@CatalogProductListFragmentViewModelImpl.slug,
                            map = filters
                        )
                        catalogDisplayTrace.putMetric(
                            CUSTOM_TRACE_PRODUCT_NUMBER,
                            service.count.toLong()
                        )

                        if (service.products.size < NB_ITEMS_PER_PAGE) {
                            allProductsFetched =
                                true
                        }

                        productsList = productsList.plus(service.products)
                        // The first page is converted through toCategoryProductList, taking its
                        // products and count from the response.
                        this@CatalogProductListFragmentViewModelImpl.productsList = this@CatalogProductListFragmentViewModelImpl.productsList?.copy(productsList = productsList,) ?: service.toCategoryProductList()
                        updateList()

                        if (productsList.isNotEmpty()) {
                            adjustManager.ViewListing(
                                productsList.subListSafeBound(
                                    0,
                                    3
                                ).joinToString(",") { it.metiCode })
                        }
                    } catch (e: Exception) {
                        oneShotAction.postValue(CatalogProductListFragmentViewModel.OneShotAction.ShowShelveError)
                        Timber.e(e)
                    } finally {
                        loading.postValue(false)
                        if (sendViewItemFlag) {
                            sendViewItemEvent(sendCatalogAnalytics)
                            sendViewItemFlag = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Non-loose products get plus and minus cart buttons; loose products get a bulk controller
     * whose first two callbacks both open bulk selection and whose third asks to delete. index is
     * the product's position in productsList and travels to cart and analytics.
     */
    private fun getProductListeners(product: Product, index: Int) =
        ProductItemListeners(
            if (!product.isLoose) ProductQuantityController.QuantityController(
                { onQuantityControllerPlusClicked(product, index) },
                { onQuantityControllerMinusClicked(product) }
            ) else ProductQuantityController.BulkController(
                { onProductBulkClick(product) },
                { onProductBulkClick(product) },
                { onProductDeleteBulkClick(product) }),
            { onProductItemClick(product, index) },
            { onProductFavoriteClick(product, index) }
        )

    /**
     * Likes on IO with the product's current cart quantity, its list index and the analytics
     * params. removeProductFromLoading sits after the try/catch, so the loading mark clears after
     * success or a caught failure.
     */
    private fun launchLikeProduct(product: Product, index: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                userBusinessModel.likeProduct(product,
                    cartBusinessModel.getItemQuantityInCart(product.metiCode), index, categoryListParams
                )
            } catch (e: Exception) {
                Timber.e(e)
                oneShotAction.postValue(CatalogProductListFragmentViewModel.OneShotAction.ShowErrorMessage(applicationContext.getString(
                    R.string.unknown_error_message
                )))
            }
            removeProductFromLoading(product)
        }
    }

    /**
     * Same flow as launchLikeProduct, but only the list name is passed along.
     */
    private fun launchUnlikeProduct(product: Product) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                userBusinessModel.unlikeProduct(product,
                    cartBusinessModel.getItemQuantityInCart(product.metiCode), categoryListParams?.listName)
            } catch (e: Exception) {
                Timber.e(e)
                oneShotAction.postValue(CatalogProductListFragmentViewModel.OneShotAction.ShowErrorMessage(applicationContext.getString(
                    R.string.unknown_error_message
                )))
            }
            removeProductFromLoading(product)
        }
    }

    /**
     * Only a banner with a non-empty id opens, with a screen event sent first; otherwise a generic
     * error message is shown.
     */
    private fun onBannerTap(
        id: String?,
        title: String?,
        imageUrl: String?,
        slug: String?,
        index: Int
    ) {
        if (!id.isNullOrEmpty()) {
            pianoAnalyticsManager.sendProductCornerScreenEvent(slug)
            oneShotAction.postValue(
                CatalogProductListFragmentViewModel.OneShotAction.OpenBanner(
                    id,
                    title,
                    imageUrl,
                    categoryListParams?.listName,
                    index
                )
            )
        } else {
            oneShotAction.postValue(
                CatalogProductListFragmentViewModel.OneShotAction.DisplayErrorMessage(
                    applicationContext.getString(
                        R.string.unknown_error_message
                    )
                )
            )
        }
    }

    /**
     * Remembers the product in the cart model so the bulk selection screen opened next can read
     * it.
     */
    private fun onProductBulkClick(product: Product) {
        cartBusinessModel.bulkProduct = product
        sensefuelAnalyticsManager.onProductListing("cart", "added", listOf(product))
        oneShotAction.postValue(CatalogProductListFragmentViewModel.OneShotAction.OpenBulkSelection)
    }

    /**
     * Only asks the fragment to confirm; removing the product goes through
     * removeBulkProductFromCart.
     */
    private fun onProductDeleteBulkClick(product: Product) {
        oneShotAction.postValue(
            CatalogProductListFragmentViewModel.OneShotAction.ShowBulkDeleteDialog(
                product
            )
        )
    }

    /**
     * A logged-in user gets the product marked as loading and a like or unlike depending on its
     * current favorite state. Otherwise the login screen opens and the same call is queued for the
     * next connection, where isConnected is checked again.
     */
    private fun onProductFavoriteClick(product: Product, index: Int) {
        if (userBusinessModel.isConnected) {
            val products = productFavoriteLoading.value ?: arrayListOf()
            // Adds to the current list and reposts it, which fires favoritesObserver and redraws
            // the rows with the loading mark.
            products.add(product)
            productFavoriteLoading.postValue(products)
            if (product.isFavorites) launchUnlikeProduct(product) else launchLikeProduct(
                product,
                index
            )
        } else {
            oneShotAction.postValue(CatalogProductListFragmentViewModel.OneShotAction.OpenLoginScreen)
            connexionBusinessModel.addOnNextConnect { onProductFavoriteClick(product, index) }
        }
    }

    /**
     * Sends the page display and listing click events before asking the fragment to open the
     * detail screen with the list name and id.
     */
    private fun onProductItemClick(product: Product, productIndex: Int) {
        pianoAnalyticsManager.sendSelectOrViewProductEvent(
            "product.page_display",
            product, categoryListParams?.listName
        )
        sensefuelAnalyticsManager.onProductListing("product", "clicked", listOf(product))
        oneShotAction.postValue(
            CatalogProductListFragmentViewModel.OneShotAction.OpenProductDetailScreen(
                product,
                categoryListParams?.listName,
                categoryListParams?.listId,
            )
        )
    }

    private fun onQuantityControllerMinusClicked(product: Product) {
        cartBusinessModel.removeItemFromCart(
            product.metiCode,
            categoryListParams = categoryListParams
        )
    }

    private fun onQuantityControllerPlusClicked(product: Product, index: Int) {
        // Adds one unit with the listing source labels, the product's list index and the analytics
        // params.
        cartBusinessModel.addItemToCart(product, null, "product_listing", "cart", index = index, categoryListParams = categoryListParams)
    }

    /**
     * Switches to the main thread so the current value is read there before the list without this
     * product is reposted.
     */
    private fun removeProductFromLoading(product: Product) {
        CoroutineScope(Dispatchers.Main).launch {
            val products = productFavoriteLoading.value ?: arrayListOf()
            if (products.contains(product)) products.remove(product)
            productFavoriteLoading.postValue(products)
        }
    }

    private fun ProductListOutput.toCategoryProductList() =
        ProductList(products, count)

    /**
     * Rebuilds every row from productsList: an optional alcohol notice, the product count header,
     * one row per product, then an optional recipe row and banner. A null or empty list posts
     * ShowEmptyShelveError instead, leaving the rows and the trace as they were.
     */
    private fun updateList() {
        productsList?.productsList?.let { products ->
            if (products.isNotEmpty()) {
                val itemsList = arrayListOf<CatalogProductListFragmentViewModel.RecyclerViewItem>()

                if (products.any { it.isAlcohol }) {
                    itemsList.add(CatalogProductListFragmentViewModel.RecyclerViewItem.AlcoholItem)
                }

                // The plural form is chosen by the total count, 0 when it is missing, and the same
                // count fills the format.
                val productsNumber = String.format(
                    applicationContext.resources.getQuantityString(
                        R.plurals.products_number,
                        productsList?.count ?: 0
                    ), productsList?.count
                )
                itemsList.add(CatalogProductListFragmentViewModel.RecyclerViewItem.ProductNumberItem(productsNumber))

                products.forEachIndexed { index, product ->
                    with(ProductMappingExtensionsImpl) {
                        // Computed before the row so the promo label tap lambda captures this
                        // product's info.
                        val promotionProductInfo =
                            product.mapToProductPromotionInfos(applicationContext)
                        // The loading argument is null while productFavoriteLoading has no value,
                        // otherwise whether this product awaits a like or unlike.
                        itemsList.add(
                            CatalogProductListFragmentViewModel.RecyclerViewItem.ProductItem(
                                product.mapToProductlistItem(
                                    applicationContext,
                                    getProductListeners(product, index),
                                    productFavoriteLoading.value?.contains(product),
                                    onPromoLabelTap = {
                                        oneShotAction.postValue(
                                            CatalogProductListFragmentViewModel.OneShotAction.OpenPromoDetailBottomSheet(
                                                promotionProductInfo
                                            )
                                        )
                                    }
                                )
                            )
                        )
                    }
                }

                // Recipe suggestions are tied to the fifth and sixth products, by index 4 and 5.
                val fifthProduct = productsList?.productsList?.getOrNull(4)
                val sixthProduct = productsList?.productsList?.getOrNull(5)

                // Needs Miam enabled, a logged-in user and at least six products.
                if (miamManager.isMiamActivated().value == true && userBusinessModel.isConnected && fifthProduct != null && sixthProduct != null) {
                    val categoriesIds =  fifthProduct.menus.orEmpty().map { it.id } +
                            sixthProduct.menus.orEmpty().map { it.id }
                    // The recipe row is skipped when the two products' menu ids, combined and
                    // de-duplicated, contain any unwanted category.
                    if (miamManager.hasUnwantedCategories(categoriesIds.distinct()).not()) {
                        // Inserted at row 5: with no alcohol row the header is row 0 and product i
                        // is row i + 1, so the recipe lands after the fourth product; with the
                        // alcohol row it lands after the third.
                        itemsList.add(5, CatalogProductListFragmentViewModel.RecyclerViewItem.RecipeItem(arrayListOf(fifthProduct.metiCode, sixthProduct.metiCode)))
                    }
                }

                // Inserted at row 8 after any recipe row; at least 8 products give at least 9
                // rows, so index 8 is always in bounds.
                banner.value?.let { banner ->
                    productsList?.productsList?.let { productPromotions ->
                        if (productPromotions.size >= 8) itemsList.add(8, banner)
                    }
                }

                recyclerViewItems.postValue(itemsList)
                // Stops the render trace only when rows are posted.
                catalogDisplayTrace.stop()
            } else {
                oneShotAction.postValue(
                    CatalogProductListFragmentViewModel.OneShotAction.ShowEmptyShelveError
                )
            }
        } ?: run { oneShotAction.postValue(
            CatalogProductListFragmentViewModel.OneShotAction.ShowEmptyShelveError
        )}
    }

    /**
     * observeForever delivers a LiveData's current value at once when it has one, so registering
     * here can trigger a fetch or a rebuild right away; a fetch does nothing before setListSlug
     * sets a slug.
     */
    override fun addObservers() {
        shelvesBusinessModel.selectedFilter.observeForever(filtersObserver)
        shelvesBusinessModel.selectedSorter.observeForever(sortersObserver)
        cartBusinessModel.itemsInCart.observeForever(cartObserver)
        productFavoriteLoading.observeForever(favoritesObserver)
        banner.observeForever(bannerObservers)
    }

    override fun computeLastItemVisible(index: Int) {
        // Keeps the largest index seen, so scrolling back up never lowers it.
        if (lastVisible < index) lastVisible = index
    }

    /**
     * Also called from onDetach; removing an observer that is already gone is a no-op in LiveData.
     */
    override fun onCleared() {
        removeObservers()
        super.onCleared()
    }

    override fun onDetach() {
        removeObservers()
    }

    override fun onMiamRecipeBuyTap(buyAction: () -> Unit) {
        miamManager.onRecipeBuyTap(buyAction)
    }

    /**
     * Requests the next page only while more remain and no fetch is running; from page 0 this asks
     * for page 1, in the mode chosen by setListSlug.
     */
    override fun onScrolledBottom() {
        if (allProductsFetched.not() && fetchJob?.isActive != true) {
            page = page.inc()
            if (isPromotionUnivers) fetchPromotionProducts() else fetchProducts(false)
        }
    }

    /**
     * Only stores the sorter; refetching after a sort change is driven by sortersObserver on
     * selectedSorter.
     */
    override fun onSorterUpdate(sorter: ProductSortItem?) {
        this.sorter = sorter
    }

    override fun reload() {
        // Clears the accumulated list and refetches from the first page.
        page = 0
        allProductsFetched = false
        productsList = null
        if (isPromotionUnivers) fetchPromotionProducts() else fetchProducts(false)
    }

    override fun removeBulkProductFromCart(product: Product) {
        // removeAllQuantity clears the whole bulk quantity rather than one unit.
        cartBusinessModel.removeItemFromCart(
            product.metiCode,
            removeAllQuantity = true,
            categoryListParams = categoryListParams
        )
    }

    override fun removeObservers() {
        shelvesBusinessModel.selectedFilter.removeObserver(filtersObserver)
        shelvesBusinessModel.selectedSorter.removeObserver(sortersObserver)
        cartBusinessModel.itemsInCart.removeObserver(cartObserver)
        productFavoriteLoading.removeObserver(favoritesObserver)
        banner.removeObserver(bannerObservers)
    }

    override fun sendViewItemEvent(sendCatalogAnalytics: Boolean) {
        // Products are already loaded, or the fetch callback is sending the deferred event
        if (productsOutput != null || productsList != null || sendViewItemFlag) {
            // Only the promotion universe sends a screen event from this branch.
            if (isPromotionUnivers) {
                pianoAnalyticsManager.sendCatalogPromotionsScreenEvent()
            }
            return
        }

        // Otherwise the flag makes the fetch callback send the event once the products arrive
        sendViewItemFlag = true
    }

    /**
     * Only rows not yet reported are sent. Range requires lower <= upper, which the check above
     * guarantees. The end is +1 because subList excludes it, so with lastTrackedIndex 3 and
     * lastVisible 7 rows 4..7 are read. Non-product rows are filtered out.
     */
    override fun sendVisibleItemsEvent() {
        // Errors, such as a bad range, are only logged.
        try {
            if (lastTrackedIndex < lastVisible) {
                val range =
                    Range(lastTrackedIndex + 1, lastVisible)
                recyclerViewItems.value?.subListSafeBound(range.lower, range.upper + 1)
                    ?.filterIsInstance<CatalogProductListFragmentViewModel.RecyclerViewItem.ProductItem>()
                    ?.forEach { cell ->
                        pianoAnalyticsManager.sendSelectOrViewProductEvent(
                            "product.display",
                            cell.product.productReference, categoryListParams?.listName
                        )
                    }
                // Marks everything up to lastVisible as reported even when there were no rows to
                // read, so the next call starts after it.
                lastTrackedIndex = lastVisible
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Entry point for the screen: stores the flags, fetches the first page in the matching mode,
     * loads the banner in the background, then computes the analytics params used by every tap.
     */
    override fun setListSlug(
        slug: String?,
        isPromotionCategory: Boolean,
        isCategoryAll: Boolean,
        isPromotionUnivers: Boolean
    ) {
        this.slug = slug
        this.isCategoryAll = isCategoryAll
        this.isPromotionCategory = isPromotionCategory
        this.isPromotionUnivers = isPromotionUnivers

        if (isPromotionUnivers) fetchPromotionProducts(sendCatalogAnalytics = true) else fetchProducts(false)

        // Only the first banner for the slug is used, and its tap always reports index 0.
        viewModelScope.launch(Dispatchers.IO) {
            slug?.let {
                shelvesBusinessModel.getSlugBanner(it).upToDateNullable()?.firstOrNull()?.let { banner ->
                    this@CatalogProductListFragmentViewModelImpl.banner.postValue(
                        CatalogProductListFragmentViewModel.RecyclerViewItem.BannerItem(
                            banner.title,
                            { onBannerTap(banner.id, banner.title, banner.img, banner.slug, 0) },
                            banner.img
                        )
                    )
                }
            }
        }

        // The last two arguments separate the promotion universe's all-products view from its
        // category views; both are false outside that universe.
        categoryListParams =
            getCategoryListParams(
                slug,
                shelvesBusinessModel.catalogTree,
                isPromotionUnivers && isCategoryAll,
                isPromotionUnivers && !isCategoryAll
            )
    }

    /**
     * A filter change starts over from page 0 with reset, so the list is replaced rather than
     * appended.
     */
    private val filtersObserver = Observer<Map<String, String>> {
        page = 0
        allProductsFetched = false
        if (isPromotionUnivers) fetchPromotionProducts(reset = true) else fetchProducts(true)
    }

    /**
     * A sort change restarts paging exactly as a filter change does.
     */
    private val sortersObserver = Observer<ProductSortItem?> {
        page = 0
        allProductsFetched = false
        if (isPromotionUnivers) fetchPromotionProducts(reset = true) else fetchProducts(true)
    }

    /**
     * Cart, favorite and banner changes only rebuild rows from products already held; nothing is
     * fetched.
     */
    private val cartObserver = Observer<Map<String, ShoppingBasketItem>> {
        updateList()
    }

    private val favoritesObserver = Observer<ArrayList<Product>> {
        updateList()
    }

    private val bannerObservers = Observer<CatalogProductListFragmentViewModel.RecyclerViewItem.BannerItem> {
        updateList()
    }

    /**
     * Kept after the observer properties because Kotlin initializes properties and init blocks in
     * textual order; earlier, addObservers would register null observers.
     */
    init {
        // Posted rather than set, so the values arrive on the main thread after construction; the
        // empty list later fires favoritesObserver.
        productFavoriteLoading.postValue(arrayListOf())
        loading.postValue(false)
        addObservers()
    }

}
