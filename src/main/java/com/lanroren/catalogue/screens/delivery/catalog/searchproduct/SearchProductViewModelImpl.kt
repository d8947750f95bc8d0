/*
 * Drives a product search screen. Typed text of three or more characters, an optional shelf scope
 * and a paging offset are written into one long-lived SearchInput, which searchProducts sends to
 * the search service from a coroutine on the IO dispatcher. Each response is stored, or appended
 * to the stored one for further pages, and updateListItems turns it into the rows posted to
 * searchListItems. Those rows are an alcohol banner, product rows and, when recipe conditions
 * hold, recipe rows. Cart changes are observed forever and rebuild the rows from the stored
 * result, so addObservers and removeObservers must be paired over the instance's life. Clicks,
 * visible rows and results are reported to several analytics managers along the way.
 */
package com.lanroren.catalogue.screens.delivery.catalog.searchproduct

import android.content.Context
import android.util.Range
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.OneTrustManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.SensefuelAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.applicative.ProductPresentationApplicativeModel
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.datamodel.basket.ShoppingBasketItem
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductItemListeners
import com.lanroren.catalogue.datamodel.product.ProductQuantityController
import com.lanroren.catalogue.datamodel.search.ScopePages
import com.lanroren.catalogue.datamodel.search.ScopePart
import com.lanroren.catalogue.datamodel.search.SearchInput
import com.lanroren.catalogue.datamodel.search.SearchInputQuery
import com.lanroren.catalogue.datamodel.search.SearchItem
import com.lanroren.catalogue.datamodel.search.SearchModules
import com.lanroren.catalogue.datamodel.search.SearchModulesAcp
import com.lanroren.catalogue.datamodel.search.SearchOutput
import com.lanroren.catalogue.datamodel.search.SearchStore
import com.lanroren.catalogue.datamodel.search.SearchTerms
import com.lanroren.catalogue.datamodel.search.SearchTracking
import com.lanroren.catalogue.datamodel.search.SearchUse
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.utils.AdjustManager
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import com.lanroren.catalogue.utils.extensions.ProductMappingExtensionsImpl
import com.lanroren.catalogue.utils.extensions.subListSafeBound
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * All collaborators come in through the constructor; this class owns the reusable search request,
 * the last stored result, the running job and the visibility tracking counters.
 */
class SearchProductViewModelImpl(
    private val services: Services,
    private val deliveryBusinessModel: DeliveryBusinessModel,
    private val cartBusinessModel: CartBusinessModel,
    private val userBusinessModel: UserBusinessModel,
    private val connexionBusinessModel: ConnexionBusinessModel,
    private val miamManager: MiamManager,
    private val applicationContext: Context,
    private val sensefuelAnalyticsManager: SensefuelAnalyticsManager,
    private val kdataTaggingManager: KdataTaggingManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val oneTrustManager: OneTrustManager,
    private val adjustManager: AdjustManager,
    private val productsPresApplicativeModel: ProductPresentationApplicativeModel
) : SearchProductViewModel() {

    /**
     * Every update here goes through postValue, so a value read right after posting may still be
     * the old one.
     */
    override val searchListItems = MutableLiveData<List<SearchListItem>>()

    /**
     * Set true while a request runs, and false at its end, on error, or when a newer search
     * starts. fetchNextPage reads it to avoid overlapping page loads, and being posted, the value
     * read may lag a change just posted.
     */
    override val loading = MutableLiveData<Boolean>()
    private val isKeyboardDisplayed = MutableLiveData<Boolean>()
    override val suggestions = MutableLiveData<List<String>>()
    override val shelves = MutableLiveData<List<ScopePart>>()
    override val oneShotAction = MutableLiveData<SearchProductViewModel.OneShotAction>()

    override val alreadySeenElements = productsPresApplicativeModel.alreadySeenElements

    private lateinit var searchInput: SearchInput
    private var searchOutputResult: SearchOutput? = null
    private var searchDisplayTrace: Trace? = null
    private lateinit var currentExpression: String
    /**
     * Any change to the cart rebuilds the rows from the stored result, treated as a first page.
     */
    private val cartObserver: Observer<Map<String, ShoppingBasketItem>> = Observer { refreshListItems() }
    /**
     * Keeps alreadySeenProducts equal to the latest shared seen-elements set.
     */
    private val seenElements: Observer<Set<String>> = Observer { alreadySeenProducts = it }
    private var alreadySeenProducts: Set<String> = mutableSetOf()
    /**
     * Products already reported as listed to Sensefuel. Nothing in this class clears it, so a
     * product reported under one expression is not reported again under another.
     */
    private var productAlreadylisted = mutableSetOf<Product>()

    /**
     * Text of the current search; while null, searchProducts returns at once without a request.
     */
    private var expression: String? = null
    /**
     * The running search coroutine; each new search cancels it before launching another.
     */
    private var currentJob: Job? = null
    /**
     * Visible-row tracking window: lastVisible is the highest list position seen so far,
     * lastTrackedIndex the first position not yet reported. reset() does not touch either.
     */
    private var lastTrackedIndex = 0
    private var lastVisible = 0

    /**
     * Shelf chosen through setShelve. When set, searchProducts drops its trace instead of stopping
     * it and does not repost shelves.
     */
    private var selectedShelve: ScopePart? = null


    private val categoryListParams =
        PianoAnalyticsUtils.CategoryListParams("list_search", "list01")

    /**
     * Builds the request with the user id known at this moment and clears the cart's last edited
     * product.
     */
    init {
        currentExpression = ""
        searchInput = buildSearchinput(sensefuelAnalyticsManager.getUserId())
        cartBusinessModel.clearLastEditedProduct()

        // searchInput must exist before this call, because observeForever hands over the cart's
        // current value at once if it has one, which triggers a rebuild. With no result stored
        // yet, that rebuild posts an empty list.
        addObservers()
        isKeyboardDisplayed.postValue(false)
    }

    /**
     * Makes the request template reused by every search: offset 0, pages of SIZE_INTERVAL items,
     * only the "g:id" field requested, empty terms and no scope. The tracking block starts with
     * the given user id, the current track id and no payload; searchProducts refreshes or fills
     * these later.
     */
    private fun buildSearchinput(userId: String?): SearchInput {
        val searchUse = SearchUse(use = false)
        val modules = SearchModules(
            items = SearchItem(
                from = 0,
                size = SIZE_INTERVAL,
                fields = arrayListOf("g:id"),
                sfOffer = searchUse,
                sfStats = searchUse,
                sort = null
            ),
            acp = SearchModulesAcp(),
            tracking = SearchTracking(
                userId = userId,
                trackId = sensefuelAnalyticsManager.getTrackId(),
                payload = null
            ),
            facets = "",
            scopePages = ScopePages(null, null, null)
        )
        val storeCode =
            deliveryBusinessModel.deliveryStoreId ?: "REF"
        return SearchInput(
            query = SearchInputQuery(
                terms = SearchTerms(""),
                store = SearchStore(storeCode),
                scopes = null,
                filters = null
            ),
            modules = modules
        )
    }

    internal fun clearSeenElements() {
        productsPresApplicativeModel.clearSeenElements()
    }

    /**
     * Builds the handlers for one row. Non-loose products get plus and minus buttons that change
     * the cart directly; loose products get a bulk controller whose add and click both open the
     * bulk selection. index is the product's position in the stored result and is passed on to the
     * detail and favourite handlers.
     */
    private fun getProductListeners(product: Product, index: Int): ProductItemListeners {
        return ProductItemListeners(
            quantityController = when (product.isLoose) {
                false -> ProductQuantityController.QuantityController(
                    onAddClick = {
                        onAddProductClick(product)
                    },
                    onMinusClick = {
                        onQuantityControllerMinusClicked(product)
                    }
                )
                else -> ProductQuantityController.BulkController(
                    onAddClick = {
                        onProductBulkClick(product)
                    },
                    onClick = {
                        onProductBulkClick(product)
                    },
                    onBulkDeleteClick = {
                        onProductDeleteBulkClick(product)
                    }
                )
            },
            onItemClick = {
                onProductItemClick(product, index)
            },
            onFavoriteClick = {
                setLikeProduct(product, index)
            }
        )
    }

    private fun onAddProductClick(product: Product) {
        // The reported index is the product's position in the stored result. indexOf gives -1 when
        // the product is not in that list, and 0 is used only when there is no result at all.
        cartBusinessModel.addItemToCart(
            product,
            null,
            "search_listing", currentExpression,
            index = searchOutputResult?.modules?.items?.itemsParts?.indexOf(product) ?: 0,
            categoryListParams = categoryListParams
        )
    }

    /**
     * Sets cartBusinessModel.bulkProduct before posting OpenBulkSelection, and reports the product
     * to Sensefuel as added to the cart when the selection opens.
     */
    private fun onProductBulkClick(product: Product) {
        cartBusinessModel.bulkProduct = product
        sensefuelAnalyticsManager.onProductListing(
            "cart",
            "added",
            listOf(product)
        )
        oneShotAction.postValue(SearchProductViewModel.OneShotAction.OpenBulkSelection)
    }

    private fun onProductDeleteBulkClick(product: Product) {
        oneShotAction.postValue(SearchProductViewModel.OneShotAction.ShowBulkDeleteDialog(product))
    }

    /**
     * Reports a page display to Piano and a click to Sensefuel, then asks the view to open the
     * product detail; index is not used here.
     */
    private fun onProductItemClick(product: Product, index: Int) {
        pianoAnalyticsManager.sendSelectOrViewProductEvent(
            "product.page_display",
            product, categoryListParams.listName
        )
        sensefuelOnProductClickedToDetails(product)
        oneShotAction.postValue(SearchProductViewModel.OneShotAction.OpenProductDetail(product))
    }

    private fun onQuantityControllerMinusClicked(product: Product) {
        cartBusinessModel.removeItemFromCart(
            id = product.metiCode,
            categoryListParams = categoryListParams
        )
    }

    /**
     * Clears the search state before a new expression: no text, first page, no scope and no
     * selected shelf. The stored result, the job and the tracking counters are left as they are.
     */
    private fun reset() {
        expression = null
        searchInput.modules.items.from = 0
        searchInput.query.scopes = null
        selectedShelve = null
    }

    /**
     * Runs a search with the current searchInput. isNextPage chooses between appending the
     * response to the stored result and replacing it. Any search in flight is cancelled first, and
     * its CancellationException is swallowed below.
     */
    private fun searchProducts(isNextPage: Boolean) {
        val expression = expression ?: return

        // A trace left from an earlier search is tagged with the store and marked canceled, then
        // dropped without being stopped.
        searchDisplayTrace?.let {
            it.putAttribute(CUSTOM_TRACE_STORE_ID_PARAMETER, searchInput.query.store.code ?: "")
            it.putAttribute(CUSTOM_TRACE_CANCELED_PARAMETER, "true")
            searchDisplayTrace = null
        }
        clearSeenElements()

        currentJob?.cancel()
        // Clears a flag the cancelled job may have left set; the new job sets it again once it
        // starts running.
        loading.postValue(false)
        searchDisplayTrace = Firebase.performance.newTrace(CUSTOM_TRACE_SEARCH_RENDER)

        currentJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                clearSeenElements()
                loading.postValue(true)

                // A track id is fetched only when none is set yet, while updateUserId runs on
                // every search.
                if (searchInput.modules.tracking?.trackId.isNullOrEmpty()) {
                    updateTrackId()
                }

                updateUserId()

                // Uses the local copy taken on entry rather than the field, which a later reset
                // may already have set to null.
                searchInput.query.terms.expression = expression

                val searchOutput = services.searchProduct(searchInput)
                //If we are computing next page we update the current result instead of replacing it
                val updatedSearchOutput = if (isNextPage) {
                    // Appends the new page's items in place to the stored result's list and keeps
                    // that same object. If nothing was stored, the merge gives null, and that null
                    // is what gets stored below.
                    searchOutputResult?.modules?.items?.itemsParts?.addAll(searchOutput.modules.items.itemsParts)
                    searchOutputResult
                } else {
                    searchOutput
                }
                // The product-count metric uses the new page's total, not the merged result's.
                searchDisplayTrace?.putMetric(
                    CUSTOM_TRACE_PRODUCT_NUMBER_PARAMETER,
                    searchOutput.modules.items.total.toLong()
                )
                // Suggestions are the keys of the autocomplete parts; when those parts are
                // missing, null is posted.
                suggestions.postValue(updatedSearchOutput?.modules?.acp?.acpParts?.map { it.key })

                // Without a selected shelf, the trace is completed and the response's shelves are
                // posted. With one, the shelves already shown stay as they are and the trace is
                // dropped unstopped.
                if (selectedShelve == null) {
                    searchDisplayTrace?.putAttribute(CUSTOM_TRACE_CANCELED_PARAMETER, "false")
                    searchDisplayTrace?.stop()
                    shelves.postValue(updatedSearchOutput?.modules?.scopePages?.scopeParts)
                } else {
                    searchDisplayTrace = null
                }

                kdataTaggingManager.onProductSearchResultKdata(expression)

                // The response's tracking payload is copied into the request only when a user id
                // is set, no payload is held yet, ad cookies are allowed and a track id exists.
                // Later searches then send that payload.
                if (searchInput.modules.tracking?.userId != null) {
                    if (searchInput.modules.tracking?.payload.isNullOrEmpty()) {
                        // The payload copied is the one returned by this search.
                        if (oneTrustManager.isAdsCookiesIsAllowed(applicationContext) && searchInput.modules.tracking?.trackId != null) {
                            searchInput.modules.tracking?.payload =
                                searchOutput.modules.tracking?.payload
                        }
                    }
                }

                // Example: a merged total of 0 sends hasResult false with 0, and a missing total
                // is also reported as 0.
                val nbResult = updatedSearchOutput?.modules?.items?.total ?: 0
                sendSearchResultDisplayEvent(
                    searchInput.query.terms.expression,
                    nbResult > 0,
                    nbResult
                )

                // Stored before updateListItems, which builds the rows from searchOutputResult
                // alone.
                searchOutputResult = updatedSearchOutput

                updateListItems(isNextPage)

                loading.postValue(false)
            } catch (exception: CancellationException) {
                // A cancelled search has been replaced by a newer one
            } catch (e: Exception) {
                // Any other failure is logged, an error view is requested and loading is cleared;
                // the stored result stays as it was.
                Timber.e(e)
                oneShotAction.postValue(SearchProductViewModel.OneShotAction.ShowErrorView)
                loading.postValue(false)
            }
        }
    }

    companion object {
        /**
         * Page size of each request and the step added to the offset for each next page.
         */
        const val SIZE_INTERVAL = 20

        private const val CUSTOM_TRACE_STORE_ID_PARAMETER = "store_id"
        private const val CUSTOM_TRACE_PRODUCT_NUMBER_PARAMETER = "nb_product"
        private const val CUSTOM_TRACE_CANCELED_PARAMETER = "canceled"

        private const val CUSTOM_TRACE_SEARCH_RENDER = "renderSearch"
    }

    internal fun sendSearchResultDisplayEvent(
        keyword: String,
        hasResult: Boolean,
        nbResult: Int?
    ) {
        pianoAnalyticsManager.sendSearchResultDisplayEvent(
            keyword,
            hasResult,
            nbResult
        )
    }

    /**
     * Toggles the favourite state. Liking posts ShowFavoriteMessage through the callback given to
     * launchLikeProduct, while unliking posts nothing; both pass the product's current cart
     * quantity.
     */
    private fun setLikeProduct(product: Product, index: Int) {
        if (userBusinessModel.isConnected) {
            val itemQuantity = cartBusinessModel.getItemQuantityInCart(product.metiCode)
            if (product.isFavorites.not()) {
                userBusinessModel.launchLikeProduct(
                    product,
                    itemQuantity,
                    index,
                    categoryListParams
                ) {
                    oneShotAction.postValue(SearchProductViewModel.OneShotAction.ShowFavoriteMessage)
                }
            } else {
                userBusinessModel.launchUnlikeProduct(product, itemQuantity, categoryListParams.listName)
            }
        } else {
            // A guest is sent to the login screen, and the same toggle is retried after the next
            // connection.
            oneShotAction.postValue(SearchProductViewModel.OneShotAction.OpenLoginScreen)
            connexionBusinessModel.addOnNextConnect {
                setLikeProduct(product, index)
            }
        }
    }

    /**
     * Rebuilds every row from the stored result and posts them. The order is the alcohol banner
     * when any product is alcohol, then one row per product, then up to two recipe rows inserted
     * into that list. All product codes also go to Adjust as one comma-joined string; for example,
     * codes A and B become "A,B".
     */
    internal fun updateListItems(isNextPage: Boolean) {
        val list = mutableListOf<SearchListItem>()
        val size = searchOutputResult?.modules?.items?.itemsParts?.size
        val nbResult = searchOutputResult?.modules?.items?.total
        if (size != null && size != 0) {
            val skus = searchOutputResult?.modules?.items?.itemsParts?.subList(0, size)
            val joinedSkus = skus?.joinToString(",") { it.metiCode }
            if (joinedSkus != null) {
                adjustManager.ViewListing(joinedSkus)
            }
        }

        // The empty view is posted only for a first-page load whose result has a zero total.
        if (!isNextPage && nbResult == 0) {
            oneShotAction.postValue(SearchProductViewModel.OneShotAction.ShowEmptyView)
        }

        val hasAlcohol =
            searchOutputResult?.modules?.items?.itemsParts?.any { it.isAlcohol } ?: false
        if (hasAlcohol) {
            list.add(SearchListItem.AlcoholBannerItem)
        }

        // Each product is mapped with its position and its listeners. The trailing lambda opens
        // the promotion sheet with the infos computed for that product.
        val products = with(ProductMappingExtensionsImpl) { searchOutputResult?.modules?.items?.itemsParts?.mapIndexed { i, product ->
            val promotionInfos =
                product.mapToProductPromotionInfos(applicationContext)
            product.mapToProductlistItem(
                applicationContext,
                getProductListeners(product, i),
                false
            ) {
                oneShotAction.postValue(
                    SearchProductViewModel.OneShotAction.OpenPromoDetailBottomSheet(promotionInfos)
                )
            }
        } ?: emptyList() }

        products.forEach { product ->
            list.add(SearchListItem.ProductItem(product))
        }

        // A recipe row for the fifth and sixth products (indices 4 and 5) is inserted at list
        // position 5, pushing the row there down. Without the banner it lands between those two
        // products; with the banner, it lands just before the fifth.
        var fifthProduct: Product? = null
        var sixthProduct: Product? = null

        if (products.getOrNull(4)?.productReference !== null) {
            fifthProduct = products.getOrNull(4)?.productReference
            sixthProduct = products.getOrNull(5)?.productReference
        }

        // Requires the Miam feature to be on, a connected user and both products present;
        // isMiamActivated is read through its current value.
        if (miamManager.isMiamActivated().value == true && userBusinessModel.isConnected && fifthProduct !== null && sixthProduct !== null) {
            val firstProductMenuIds = fifthProduct.menus?.map { it.id }
            val secondProductMenuIds = sixthProduct.menus?.map { it.id }
            val menuIdsToControl =
                (firstProductMenuIds.orEmpty() + secondProductMenuIds.orEmpty()).distinct()

            val hasUnwantedCategory = miamManager.hasUnwantedCategories(menuIdsToControl)

            // Only an explicit false from hasUnwantedCategories, checked on the distinct menu ids
            // of both products, adds the row.
            if (hasUnwantedCategory == false)
                list.add(
                    5,
                    SearchListItem.RecipeItem(
                        arrayListOf(
                            fifthProduct.metiCode,
                            sixthProduct.metiCode
                        )
                    )
                )
        }

        var thirteenthProduct: Product? = null
        var fourteenthProduct: Product? = null

        // Same check for the thirteenth and fourteenth products, with the row inserted at position
        // 13 of the list as already modified. For example, with no banner and the first recipe
        // inserted, the thirteenth product has moved to position 13, so the row goes just before
        // it.
        if (products.getOrNull(12)?.productReference !== null) {
            thirteenthProduct = products.getOrNull(12)?.productReference
            fourteenthProduct = products.getOrNull(13)?.productReference
        }
        if (miamManager.isMiamActivated().value == true && userBusinessModel.isConnected && thirteenthProduct !== null && fourteenthProduct !== null) {
            val thirteenthProductMenuIds = thirteenthProduct.menus?.map { it.id }
            val fourteenthProductMenuIds = fourteenthProduct.menus?.map { it.id }
            val menuIdsToControl =
                (thirteenthProductMenuIds.orEmpty() + fourteenthProductMenuIds.orEmpty()).distinct()

            val hasUnwantedCategory = miamManager.hasUnwantedCategories(menuIdsToControl)

            if (hasUnwantedCategory == false)
                list.add(
                    13,
                    SearchListItem.RecipeItem(
                        arrayListOf(
                            thirteenthProduct.metiCode,
                            fourteenthProduct.metiCode
                        )
                    )
                )
        }
        searchListItems.postValue(list)
    }

    /**
     * Refreshes the request's track id from Sensefuel; nothing happens when the request has no
     * tracking block.
     */
    internal fun updateTrackId() {
        searchInput.modules.tracking?.trackId = sensefuelAnalyticsManager.getTrackId()
    }

    /**
     * Keeps the user id only while tracking is agreed and an id is already present, refreshing it
     * from Sensefuel; otherwise it is cleared. Once cleared, later calls leave it null, since the
     * present-id check then fails.
     */
    internal fun updateUserId() {
        if (sensefuelAnalyticsManager.doesUserAgreeTracking() && !searchInput.modules.tracking?.userId.isNullOrEmpty()) {
            searchInput.modules.tracking?.userId =
                sensefuelAnalyticsManager.getUserId()
        } else {
            searchInput.modules.tracking?.userId = null
        }
    }

    /**
     * observeForever has no lifecycle owner, so each call here needs a matching removeObservers.
     * Otherwise the observed models keep this instance referenced.
     */
    override fun addObservers() {
        cartBusinessModel.itemsInCart.observeForever(cartObserver)
        productsPresApplicativeModel.alreadySeenElements.observeForever(seenElements)
    }

    override fun addSeenElementsItem(item: String) = productsPresApplicativeModel.addSeenElementsItem(item)

    /**
     * Keeps only the highest visible position reported; lower indexes are ignored.
     */
    override fun computeLastItemVisible(
        index: Int
    ) {
        if (lastVisible < index)
            lastVisible = index
    }

    /**
     * Loads the next page only when no request is running and the total exceeds the current
     * offset. Example: with a total of 45 and offset 0, the offset moves to 20 and that page is
     * appended.
     */
    override fun fetchNextPage() {
        if (loading.value != true) {
            val nbResult = searchOutputResult?.modules?.items?.total ?: 0
            if (nbResult > searchInput.modules.items.from) {
                searchInput.modules.items.from += SIZE_INTERVAL
                searchProducts(true)
            }
        }
    }

    override val isKeyboardOpened: Boolean get() {
        return isKeyboardDisplayed.value ?: false
    }

    /**
     * Stops both forever-observers before the base class clears.
     */
    override fun onCleared() {
        removeObservers()
        super.onCleared()
    }

    /**
     * Detaches both observers and then runs the base class's clearing.
     */
    override fun onDetach() {
        removeObservers()
        super.onCleared()
    }

    /**
     * Every change first rewinds state through reset. Example: "ab" posts an empty list and sends
     * no request, while "abc" starts a first-page search; null or empty text also empties the
     * list.
     */
    override fun onExpressionChanged(expression: String?) {
        reset()
        this.expression = expression
        currentExpression = expression ?: ""

        if (expression.isNullOrEmpty() || expression.length < 3) {
            searchListItems.postValue(emptyList())
            return
        }
        searchProducts(false)
    }

    override fun onKeyboardChanged(isOpen: Boolean) {
        isKeyboardDisplayed.postValue(isOpen)
    }

    override fun onMiamRecipeBuyTap(buyAction: () -> Unit) {
        miamManager.onRecipeBuyTap(buyAction)
    }

    override fun onShelveSelected(shelve: ScopePart?) {
        // The query scope changes and paging rewinds to the first page; selectedShelve is left as
        // it is.
        searchInput.modules.items.from = 0
        if (shelve == null) {
            searchInput.query.scopes = null
        } else {
            val selectedShelf = ScopePages(shelve.level, shelve.name, shelve.path)
            searchInput.query.scopes = arrayListOf(selectedShelf)
        }
        searchProducts(false)
    }

    /**
     * morePage is ignored: the offset rewinds to 0 and the first page is reloaded with the current
     * expression, scope and shelf.
     */
    override fun refresh(morePage: Boolean) {
        searchInput.modules.items.from = 0
        searchProducts(false)
    }

    /**
     * Removes the whole quantity of a loose product, unlike the minus button, which calls
     * removeItemFromCart without removeAllQuantity.
     */
    override fun removeBulkProductFromCart(product: Product) {
        cartBusinessModel.removeItemFromCart(
            product.metiCode,
            removeAllQuantity = true,
            categoryListParams = categoryListParams
        )
    }

    override fun removeObservers() {
        cartBusinessModel.itemsInCart.removeObserver(cartObserver)
        productsPresApplicativeModel.alreadySeenElements.removeObserver(seenElements)
    }

    override fun sendSearchResultClickEvent(keyword: String, product: Product) {
        pianoAnalyticsManager.sendSearchResultClickEvent(keyword, product)
    }

    /**
     * Reports rows shown since the last call. Example: lastTrackedIndex 0 and lastVisible 7 take
     * positions 0 to 7 and keep only product rows, so banner and recipe rows drop out. A Piano
     * display event is sent for each product, and lastTrackedIndex becomes 8. Any exception is
     * logged and swallowed.
     */
    override fun sendVisibleItemsEvent() {
        try {
            if (lastTrackedIndex <= lastVisible && !searchListItems.value.isNullOrEmpty()) {
                // android.util.Range throws if lower is greater than upper; the check above keeps
                // lower at or below upper. An empty list sends nothing and keeps lastTrackedIndex.
                val range = Range(lastTrackedIndex, lastVisible)

                val searchListItems = searchListItems.value?.subListSafeBound(range.lower, range.upper + 1)?.filterIsInstance<SearchListItem.ProductItem>()
                    ?.map { it.product }

                searchListItems?.forEach { product ->
                    pianoAnalyticsManager.sendSelectOrViewProductEvent(
                        "product.display", product.productReference, categoryListParams.listName)
                }

                // Later calls start after the last visible index reached here.
                lastTrackedIndex = lastVisible + 1
                searchListItems?.let { items ->
                    sensefuelOnSearchListing(items.map { it.productReference })
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun sensefuelOnProductClickedToDetails(product: Product) {
        sensefuelAnalyticsManager.onSearchListing(
            currentExpression,
            "product",
            "clicked",
            "sensefuel",
            listOf(product)
        )
    }

    /**
     * Reports only products not listed before, then remembers all of them, so each product, as
     * judged by Product equality, is sent once for the instance's life.
     */
    override fun sensefuelOnSearchListing(products: List<Product>) {
        sensefuelAnalyticsManager.onSearchListing(
            currentExpression,
            "product",
            "listed",
            "sensefuel",
            products.filter { !productAlreadylisted.contains(it) }
        )
        productAlreadylisted.addAll(products)
    }

    override fun setShelve(shelve: ScopePart?) {
        // Like onShelveSelected, this rewinds paging to the first page; it also records the shelf,
        // which changes the trace and shelves handling in searchProducts.
        searchInput.modules.items.from = 0
        selectedShelve = shelve
        if (shelve == null) {
            searchInput.query.scopes = null
        } else {
            val shelf = ScopePages(shelve.level, shelve.name, shelve.path)
            searchInput.query.scopes = arrayListOf(shelf)
        }
        searchProducts(false)
    }

    /**
     * Called by the cart observer. Rebuilding as a first page means a zero-total result posts
     * ShowEmptyView again on each cart change.
     */
    private fun refreshListItems() = updateListItems(false)
}
