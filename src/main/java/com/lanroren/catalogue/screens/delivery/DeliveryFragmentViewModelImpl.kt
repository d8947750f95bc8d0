/*
 * Drives the delivery home screen by turning business-model LiveData into ready-to-bind items:
 * highlight banners, meal ideas, the category grids, the last-order banner and the store header.
 * Each tap handler built here reports analytics and then posts a OneShotAction into oneShotAction,
 * which is the only navigation channel the screen observes. On creation the view model starts the
 * header news fetch, builds the header from whatever delivery info is already cached, then runs
 * update(), which may refresh that info on the IO dispatcher and rebuilds the header when it
 * finishes. Two background coroutines write LiveData from off the main thread, so every write to
 * state shared with them uses postValue.
 */
package com.lanroren.catalogue.screens.delivery

import android.content.Context
import android.graphics.Color
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.ShelvesBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.applicative.ApplicativeBusinessModel
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.datamodel.address.getFullAddress
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.shelves.CatalogBanner
import com.lanroren.catalogue.datamodel.shelves.Category
import com.lanroren.catalogue.datamodel.store.StorePromotion
import com.lanroren.catalogue.datamodel.store.getFullAddress
import com.lanroren.catalogue.network.services.DatahubAPIService
import com.lanroren.catalogue.network.services.DatahubHeaderBanner
import com.lanroren.catalogue.utils.AdjustManager
import com.lanroren.catalogue.utils.OrderUtils
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.lanroren.catalogue.utils.extensions.combineLatest
import com.lanroren.catalogue.utils.extensions.safeMap
import com.lanroren.catalogue.utils.extensions.splitAsTriple
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import timber.log.Timber
import java.util.Date

class DeliveryFragmentViewModelImpl(
    private val userBusinessModel: UserBusinessModel,
    private val deliveryBusinessModel: DeliveryBusinessModel,
    private val cartBusinessModel: CartBusinessModel,
    private val shelvesBusinessModel: ShelvesBusinessModel,
    private val connexionBusinessModel: ConnexionBusinessModel,
    private val datahubAPIService: DatahubAPIService,
    private val insiderManager: InsiderManager,
    private val applicativeBusinessModel: ApplicativeBusinessModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val miamManager: MiamManager,
    private val adjustManager: AdjustManager,
    private val errorHandler: ErrorHandler,
    private val applicationContext: Context
) : DeliveryFragmentViewModel(), KoinComponent {

    /**
     * UNIVERS_TYPE, CATEGORY_TYPE and SUBCATEGORY_TYPE are the values mapToCategoryItem picks as
     * filterType. The two banner constants are matched against CatalogBanner.type in onBannerTap,
     * and any other type falls through to the product-list branch.
     */
    companion object {
        const val UNIVERS_TYPE = 1
        const val CATEGORY_TYPE = 2
        const val SUBCATEGORY_TYPE = 3
        private const val BANNER_URL_TYPE = "url"
        private const val BANNER_RECIPE_TYPE = "recipe"
    }

    /**
     * True only while update() is running its cache refresh. It is merged into loading so the
     * spinner also covers that refresh, not just shelf loading.
     */
    private val updateFromCacheLoading = MutableLiveData<Boolean>()

    /**
     * A null current order maps to null, so the last-order banner has nothing to show.
     */
    override val lastOrder: LiveData<OrderUtils.LastOrder?> = userBusinessModel.currentOrder.safeMap {
        it?.let { mapLastOrder(it) }
    }

    /**
     * isUserConnected is read each time the meal banners emit, not observed, so it only changes
     * when the banners emit again. Each tap handler gets its index after sorting by rank, so the
     * index matches the displayed order.
     */
    override val mealIdeas: LiveData<MealIdeas?> = shelvesBusinessModel.catalogMealIdeaBanners.safeMap {
        MealIdeas(
            onSeeAllClick = OpenRecipesAction(this@DeliveryFragmentViewModelImpl),
            isUserConnected = userBusinessModel.isConnected,
            ideas = it.sortedBy { it.rank }.mapIndexed { index, catalogBanner ->
                MealIdeaItem(
                    title = catalogBanner.title,
                    img = catalogBanner.img,
                    onClick = CatalogBannerTapHandler(this@DeliveryFragmentViewModelImpl, catalogBanner, index)
                )
            })
    }


    /**
     * Banners with a null or empty id are dropped before sorting, which is what lets the id be
     * read with !! below. The index passed to the tap action is the position among the remaining
     * banners after sorting by rank.
     */
    override val catalogBanners: LiveData<List<BannerItem>> = shelvesBusinessModel.catalogHighlightBanners.safeMap {
        it
            .filter { !it.id.isNullOrEmpty() }
            .sortedBy { it.rank }
            .mapIndexed { index, catalogBanner ->
                BannerItem(
                    id = catalogBanner.id!!,
                    img = catalogBanner.img,
                    label = null,
                    drawable = null,
                    onClick = CatalogBannerTapAction(this@DeliveryFragmentViewModelImpl, catalogBanner, index)
                )
            }
    } as LiveData<List<BannerItem>>

    override val categories = shelvesBusinessModel.categories.safeMap {
        val categories = it

        // Copies each category with parentSlug set to the slug of the category that contains it.
        // mapToCategoryItem relies on this to pick the filter type and to build the OpenCatalog
        // target.
        fun List<Category>.attachSlug(slug: String?) =
            this.map { category ->
                category.copy(
                    parentSlug = slug
                )
            }

        // Collects the second level of the tree, each entry tagged with its parent's slug.
        // Top-level entries keep whatever parentSlug they arrived with.
        val innerCategories = categories?.categories.orEmpty().flatMap { category ->
            val slug = category.slug
            category.subcategories?.attachSlug(slug).orEmpty()
        }

        // Goes one level deeper, so allCategories can resolve ids found at the top, second or
        // third level.
        val oldInnerCategories: List<Category> = innerCategories.flatMap { category ->
            val slug = category.slug
            category.subcategories?.attachSlug(slug).orEmpty()
        }
        val allCategories = categories?.categories.orEmpty() +
                innerCategories + oldInnerCategories

        // Each popular id is resolved to the first category with that id across all three levels.
        // Ids with no match are dropped silently, so the popular grid can be shorter than the id
        // list.
        val popular = categories?.popular?.mapNotNull { catalogId ->
            return@mapNotNull allCategories.firstOrNull { it.id == catalogId }
        }?.mapNotNull {
            mapToCategoryItem(it)
        }?.splitAsTriple()

        // The full section list skips any id that is also in popular, so a category appears in
        // only one grid. When popular is null, nothing is excluded.
        val allSections = categories?.allSections?.mapNotNull { catalogId ->
            if (!(categories?.popular?.contains(catalogId) == true))
                return@mapNotNull allCategories.firstOrNull { it.id == catalogId }
            else return@mapNotNull null
        }?.mapNotNull {
            mapToCategoryItem(it)
        }?.splitAsTriple()

        return@safeMap ItemCategories(
            popularCategories = popular,
            regularCategories = allSections
        )
    }


    /**
     * Builds one grid tile from a category: its background colour, its filter type and a click
     * handler that opens the catalogue. For example, a category with a parentSlug and no
     * subcategories becomes SUBCATEGORY_TYPE and opens OpenCatalog(parentSlug, slug). A category
     * with no parentSlug is UNIVERS_TYPE and opens OpenCatalog(slug).
     */
    private fun mapToCategoryItem(catalogCategory: Category): CategoryItem {
        // Cleans up a doubled hash, so "##FF8800" becomes "#FF8800". Values without "##" pass
        // through unchanged, and a null hexaCode stays null.
        val color = catalogCategory.hexaCode?.let {
            it.takeIf { it.contains("##") }?.replace("##", "#") ?: it
        } ?: catalogCategory.hexaCode

        val filterType: Int = if (catalogCategory.parentSlug.isNullOrEmpty()) UNIVERS_TYPE
        else if (catalogCategory.subcategories.isNullOrEmpty()) SUBCATEGORY_TYPE
        else CATEGORY_TYPE

        // A null colour, or one Color.parseColor rejects, falls back to the default category
        // background. Empty strings are not logged, so only malformed non-empty values produce an
        // error log.
        val colorInt =
            if (color != null) {
                try {
                    Color.parseColor(color)
                } catch (exception: Exception) {
                    if (color.isNotEmpty()) {
                        Timber.e(exception.toString() + " / $color")
                    }
                    ContextCompat.getColor(applicationContext, R.color.default_category_background)
                }
            } else {
                ContextCompat.getColor(applicationContext, R.color.default_category_background)
            }
        // The click sends analytics first. A category with no slug cannot be opened and posts the
        // generic error message instead.
        val onClick = {
            pianoAnalyticsManager.sendPianoClickNavigation(catalogCategory.label, "vignette_rayon")
            val parentSlug = catalogCategory.parentSlug
            if (filterType == SUBCATEGORY_TYPE && !parentSlug.isNullOrEmpty()) {
                oneShotAction.postValue(OneShotAction.OpenCatalog(parentSlug, catalogCategory.slug))
            } else {
                catalogCategory.slug?.let {
                    oneShotAction.postValue(OneShotAction.OpenCatalog(it))
                } ?: oneShotAction.postValue(
                    OneShotAction.DisplayErrorMessage(
                        applicationContext.getString(R.string.unknown_error_message)
                    )
                )
            }
        }
        return CategoryItem(
            isNew = catalogCategory.isNew ?: false,
            title = catalogCategory.label,
            imageUrl = catalogCategory.picture,
            backgroundColor = colorInt,
            onClick = onClick
        )
    }
    /**
     * An empty string stands in for a missing homepage image, so observers always receive a
     * non-null URL.
     */
    override val headerImgUrl: LiveData<String> = applicativeBusinessModel.homepageImage.safeMap {
        it?.data?.imgUrl ?: ""
    } as LiveData<String>

    override val headerData: MutableLiveData<HeaderInformations> = MutableLiveData()
    override val newsItems: MutableLiveData<List<DatahubHeaderBanner>> = MutableLiveData()

    /**
     * Fetches the header news banners on the IO dispatcher and drops entries with a null or empty
     * title. If none remain, or the request throws, newsItems is left untouched and the store
     * promotion banner is shown instead.
     */
    private fun initDatahubHeaderBanner() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                datahubAPIService.getHomeHeaderBanners().filter {
                    !(it.title.isNullOrEmpty())
                }.apply {
                    if (this.isNotEmpty())
                        newsItems.postValue(this)
                    else
                        isStorePromoBannerDisplayed.postValue(true)
                }

            } catch (e: Exception) {
                Timber.e("init $e")
                isStorePromoBannerDisplayed.postValue(true)
            }
        }
    }

    /**
     * Builds the header from a snapshot of deliveryInfos.value. It can run before delivery info is
     * loaded, which is why update() calls it again once the refresh ends; with no info it falls
     * back to the generic title and no store details.
     */
    private fun initHeader() {
        val deliveryInfos = this.deliveryBusinessModel.deliveryInfos.value
        // The rating text needs both a positive mark and a known voter count. For example, mark
        // 4.5 with 120 voters formats the rate label with 4.5, then the plural label chosen and
        // formatted with 120.
        val category = deliveryInfos?.selectedStore?.let { store ->
            if (store.mark ?: 0.0 > 0.0 && store.nbUsersMark != null) {
                "${
                    applicationContext.getString(R.string.store_rate_label).format(store.mark)
                } ${
                    applicationContext.resources.getQuantityString(
                        R.plurals.store_rate_number_label,
                        store.nbUsersMark?.toInt() ?: 0
                    )
                        .format(store.nbUsersMark?.toInt() ?: 0)
                }"
            } else null

        }
        // Joins whichever of rating, product count and shipping text are present with " | ". A
        // missing piece leaves no empty slot or stray separator.
        val subCategory =
            deliveryInfos?.selectedStore?.let { selectedStore ->
                val nbProducts = selectedStore.nbProducts?.let { nbProducts ->
                    applicationContext.getString(R.string.store_products_info_label)
                        .format(nbProducts.toInt())
                }
                // A shipping cost of zero or less shows the free-shipping label, while a positive
                // cost is formatted as a number. A null cost omits the shipping part entirely.
                val shippingCost = selectedStore.shippingCost?.let { shippingCost ->
                    if (shippingCost.toDouble() > 0) {
                        applicationContext.getString(R.string.store_shipping_info_label)
                            .format(shippingCost.toDouble())
                    } else {
                        applicationContext.getString(R.string.store_shipping_info_label_free)
                    }
                }
                return@let listOfNotNull(category, nbProducts, shippingCost).joinToString(" | ")
            }

        // Only a positive free-delivery threshold produces a label. Zero or null hides the fees
        // line.
        val freeShipping: String? =
            deliveryInfos?.selectedStore?.let { selectedStore ->
                if ((selectedStore.freeDeliveryCharges ?: 0.0) > 0) {
                    applicationContext.getString(R.string.home_free_shipping_info_label)
                        .format(selectedStore.freeDeliveryCharges)
                } else {
                    null
                }
            }

        val a11yContentData = deliveryInfos?.storeName ?: ""
        // Pairs text fragments with the styles applied where they occur in the title: the store
        // name gets the selected-store style and the preparation phrase gets the orange style.
        val a11yPosition = listOf(
            a11yContentData to R.style.FPText_SelectedStoreLabel,
            applicationContext.getString(R.string.delivery_header_preparation_title_occurrence)
                .to(R.style.FPText_PrimaryOrange)
        )
        val isStoreDefined = !deliveryInfos?.storeName.isNullOrEmpty()
        val title = if (isStoreDefined) {
            applicationContext.getString(R.string.delivery_header_preparation_title_storename)
                .format(a11yContentData)
        } else applicationContext.getString(R.string.delivery_header_preparation_title)


        // The star icon uses the same positive-mark test as the rating text, so the icon and the
        // rating appear together.
        val icon = if ((deliveryInfos?.selectedStore?.mark ?: 0.0) > 0.0) {
            applicationContext.getDrawable(R.drawable.ic_star)
        } else null

        // postValue is needed because this also runs from update()'s coroutine on the IO
        // dispatcher.
        headerData.postValue(
            HeaderInformations(
                headerTitle = title,
                storeInformations = subCategory,
                storeInfoDrawable = icon,
                feesLabel = freeShipping,
                isChangeButtonVisible = isStoreDefined,
                styleOccurrences = a11yPosition
            )
        )
    }

    override val isConnected: LiveData<Boolean> = this.connexionBusinessModel.connected

    override val storePromotion: LiveData<StorePromotion?> =
        this.deliveryBusinessModel.deliveryInfos.map {
            it.selectedStore?.storePromotion
        }

    override val isStorePromoBannerDisplayed = MutableLiveData<Boolean>(false)

    /**
     * Shows loading while either shelves are loading or the cache refresh runs. A null from either
     * source counts as not loading.
     */
    override val loading = combineLatest(
        shelvesBusinessModel.loading,
        updateFromCacheLoading,
    ) { a, b -> a == true || b == true }

    /**
     * Each categories error is mapped to the reason text from the error handler.
     */
    override val errorToDisplay: LiveData<String?> =
        this.shelvesBusinessModel.categories.error.safeMap(applicationContext.getString(R.string.unknown_error_message)) {
            errorHandler.handleError(it!!).reason
        }

    /**
     * Wraps an order into the banner model with three callbacks. The delivery-tracking callback
     * exists only when the order has a non-empty tracking URL; otherwise trackDeliveryMan is null.
     * The customer-service number comes from string resources, not from the order.
     */
    private fun mapLastOrder(order: Order): OrderUtils.LastOrder {
        val onContactPressed = {
            onContactPressed(applicationContext.getString(R.string.pending_order_phone_number))
        }
        val followDelivery = order.delivery?.tracking?.url?.takeIf { !it.isNullOrEmpty() }?.let {
            { onFollowDeliveryPressed(order.delivery?.tracking?.url) }
        }
        val openTracking = {
            oneShotAction.postValue(OneShotAction.OpenOrderTracking(order.id))
        }
        return OrderUtils.LastOrder(
            infos = with(OrderUtils) { order.getLastOrderBannerInformations(
                applicationContext
            ) },
            onOrderClick = openTracking,
            callCustomerService = onContactPressed,
            trackDeliveryMan = followDelivery
        )
    }

    override val oneShotAction = MutableLiveData<OneShotAction>()

    /**
     * Property initialisers run in declaration order before this block, so headerData, newsItems,
     * isStorePromoBannerDisplayed and oneShotAction already exist when these calls post to them.
     * The block must stay after those declarations.
     */
    init {
        adjustManager.onHome()
        this.initDatahubHeaderBanner()
        this.initHeader()
        update()
        this.insiderManager.sendVisitHomePage()
    }

    private fun onContactPressed(phoneNumer: String) {
        oneShotAction.postValue(OneShotAction.Call(phoneNumer))
    }

    private fun onFollowDeliveryPressed(url: String?) {
        oneShotAction.postValue(OneShotAction.FollowDeliveryman(url))
    }

    /**
     * Every tap first sends the insider click event with the banner id, name and current date,
     * whatever the banner type. The type then selects the target, and a missing required field
     * posts the generic error message.
     */
    internal fun onBannerTap(catalogBanner: CatalogBanner, position: Int) {
        this@DeliveryFragmentViewModelImpl.insiderManager.sendInsiderEventWithParameters("banner_home_page_click") {
            it.addParameterWithString("banner_id", catalogBanner.id)
            it.addParameterWithString("banner_name", catalogBanner.title)
            it.addParameterWithDate("date", Date())
        }
        when (catalogBanner.type) {
            BANNER_URL_TYPE ->
                if (!catalogBanner.webviewUrl.isNullOrEmpty())
                    oneShotAction.postValue(
                        OneShotAction.OpenBannerUrlWebview(
                            url = catalogBanner.webviewUrl,
                            title = catalogBanner.title.orEmpty()
                        )
                    )
                else
                    oneShotAction.postValue(
                        OneShotAction.DisplayErrorMessage(
                            applicationContext.getString(
                                R.string.unknown_error_message
                            )
                        )
                    )

            // A signed-out user is sent to login, and the recipe opens through addOnNextConnect
            // after the next connection.
            BANNER_RECIPE_TYPE ->
                if (!catalogBanner.categoryRecipeId.isNullOrEmpty()) {
                    try {
                        if (userBusinessModel.isConnected) {
                            openRecipeBanner(catalogBanner)
                        } else {
                            oneShotAction.postValue(OneShotAction.OpenLoginScreen)
                            this.connexionBusinessModel.addOnNextConnect {
                                openRecipeBanner(catalogBanner)
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                } else
                    oneShotAction.postValue(
                        OneShotAction.DisplayErrorMessage(
                            applicationContext.getString(
                                R.string.unknown_error_message
                            )
                        )
                    )

            else -> {
                // Any type other than url or recipe is treated as a product selection, opened by
                // banner id with the tapped position as index.
                if (!catalogBanner.id.isNullOrEmpty()) {
                    this@DeliveryFragmentViewModelImpl.pianoAnalyticsManager.sendProductSelectionScreenEvent(
                        catalogBanner.slug
                    )
                    oneShotAction.postValue(
                        OneShotAction.OpenBannerProducts(
                            id = catalogBanner.id,
                            imageUrl = catalogBanner.img,
                            title = catalogBanner.title,
                            index = position
                        )
                    )
                } else
                    oneShotAction.postValue(
                        OneShotAction.DisplayErrorMessage(
                            applicationContext.getString(
                                R.string.unknown_error_message
                            )
                        )
                    )
            }
        }
    }

    /**
     * Navigates to the recipe category at once when the recipe feature reports activated.
     * Otherwise navigation is deferred to its init callback, so the tap takes effect only once
     * initialisation completes.
     */
    private fun openRecipeBanner(catalogBanner: CatalogBanner) {
        val navigateTo = {
            oneShotAction.postValue(
                OneShotAction.OpenBannerRecipeCategory(
                    categoryId = catalogBanner.categoryRecipeId
                        ?: throw IllegalArgumentException("categoryRecipeId must not be null"),
                    categoryTitle = catalogBanner.title
                )
            )
        }

        if (this.miamManager.isMiamActivated().value == true)
            navigateTo()
        else
            miamManager.setInitCallback {
                navigateTo()
            }
    }

    /**
     * First looks for the slug among the highlight banners already loaded for the home screen.
     * Only when none match, or none are loaded, is the banner fetched by slug. Either way it is
     * handled as a tap at position 0.
     */
    override fun onBannerDeeplinkToOpen(bannerSlug: String) {
        shelvesBusinessModel.catalogHighlightBanners.value?.takeIf { it.isNotEmpty() }?.find {
            it.slug == bannerSlug
        }?.let { catalogBanner -> this.onBannerTap(catalogBanner, 0) }
            ?: shelvesBusinessModel.getMenuBanner(bannerSlug) // if banner not loaded on home. fetch from ws
            { catalogBanner -> this.onBannerTap(catalogBanner, 0) }
    }

    /**
     * Inside apply the receiver is the selected store, so getFullAddress and id refer to it. Click
     * and collect passes the store's address; home delivery passes the delivery address, or an
     * empty string when there is none.
     */
    override fun onChangeStorePrepTap() {
        deliveryBusinessModel.deliveryInfos.value?.selectedStore?.apply {

            val fullAddress = if (deliveryBusinessModel.isClickAndCollect) {
                getFullAddress()
            } else {
                deliveryBusinessModel.deliveryInfos.value?.deliveryAddress?.getFullAddress()
                    ?: ""
            }
            pianoAnalyticsManager.sendPianoClickAction(
                click = "change_store",
                clickChapter1 = "magasin_preparateur",
                additionalVariables = mapOf("store_id" to id)
            )
            // The slot falls back to "asap" when the delivery info has none.
            oneShotAction.postValue(
                OneShotAction.OpenSelectStoreActivity(
                    address = fullAddress,
                    registeredAddressId = deliveryBusinessModel.deliveryInfos.value?.deliveryAddress?.id,
                    slot = deliveryBusinessModel.deliveryInfos.value?.slot ?: "asap",
                    isClickAndCollect = deliveryBusinessModel.isClickAndCollect
                )
            )
        } ?: kotlin.run {
            // Reached only when there is no selected store to change.
            oneShotAction.postValue(
                OneShotAction.DisplayErrorMessage(
                    applicationContext.getString(
                        R.string.unknown_error_message
                    )
                )
            )
        }
    }

    override fun onStorePromoBannerDisplayed() {
        isStorePromoBannerDisplayed.postValue(true)
    }

    /**
     * removeAllQuantity drops the whole line for this product, not one unit, and reports it under
     * the fixed cart list parameters.
     */
    override fun removeBulkProductFromCart(product: Product) {
        cartBusinessModel.removeItemFromCart(
            id = product.metiCode,
            removeAllQuantity = true,
            categoryListParams =
            PianoAnalyticsUtils.CategoryListParams(listName = "list_cart", listId = "list12")
        )
    }

    override fun sendHomeScreenEvent(url: Uri?) {
        pianoAnalyticsManager.sendHomeScreenEvent(
            isOnBoardingScreen = false,
            previousUrl = url?.toString()
        )
    }

    /**
     * The cache refresh runs only while no store id is known, but the loading flag is still raised
     * and lowered each time. The finally block clears the flag and rebuilds the header even if the
     * refresh throws, so the header shows whatever delivery info is current.
     */
    override fun update() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                updateFromCacheLoading.postValue(true)
                if (this@DeliveryFragmentViewModelImpl.deliveryBusinessModel.deliveryInfos.value?.storeId == null)
                    this@DeliveryFragmentViewModelImpl.deliveryBusinessModel.updateFromCacheAndMeIfNedded(
                        userBusinessModel.me.value
                    )
            } catch (exception: Exception) {
                Timber.e("update " + exception.toString())

            } finally {
                updateFromCacheLoading.postValue(false)
                this@DeliveryFragmentViewModelImpl.initHeader()
            }
        }
    }
}
