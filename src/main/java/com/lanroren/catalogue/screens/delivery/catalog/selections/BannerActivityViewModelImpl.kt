/*
 * Shows the products of one banner as a paged list and routes each item's taps to cart, favourite,
 * analytics and navigation actions. setBannerData stores the banner id and starts the first load,
 * onScrolledBottom asks for the next page, and reload clears everything and starts again. Each
 * loaded page is appended to a ProductsToDisplay snapshot, posted to currentBannerProducts, and
 * mapped into bannerProducts with per-item listeners. Paging state is guarded by
 * synchronized(this), and the set of products with a favourite request in flight is guarded by its
 * own LiveData. Screen-level events are posted through oneShotAction.
 */
package com.lanroren.catalogue.screens.delivery.catalog.selections

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductItemListeners
import com.lanroren.catalogue.datamodel.product.ProductQuantityController
import com.lanroren.catalogue.network.services.NormalPublicServices
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import com.lanroren.catalogue.utils.extensions.ProductMappingExtensionsImpl
import com.lanroren.catalogue.utils.extensions.safeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class BannerActivityViewModelImpl(
    val cartBusinessModel: CartBusinessModel,
    val userBusinessModel: UserBusinessModel,
    val connexionBusinessModel: ConnexionBusinessModel,
    val deliveryBusinessModel: DeliveryBusinessModel,
    val fidelityBusinessModel: FidelityBusinessModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val normalPublicServices: NormalPublicServices,
    val applicationContext: Context
) : BannerActivityViewModel() {



    override val loading: MutableLiveData<Boolean> = MutableLiveData()
    override val oneShotAction: MutableLiveData<OneShotAction> = MutableLiveData()
    /**
     * Holds the accumulated list of products plus the total count reported by the service, and is
     * the only source that bannerProducts is mapped from.
     */
    private val currentBannerProducts: MutableLiveData<ProductsToDisplay> = MutableLiveData()
    /**
     * Products whose like or unlike request is still running; the mapping reads it to set each
     * item's isLoading flag.
     */
    private val productFavoriteLoading: MutableLiveData<ArrayList<Product>> = MutableLiveData<ArrayList<Product>>()

    private var bannerId: String? = null
    private var title: String? = null
    private var imageUrl: String? = null
    /**
     * Zero-based page index passed to the service, so the first request asks for page 0.
     */
    private var page = 0
    /**
     * Becomes true once a page comes back with fewer than NB_ITEMS_PER_PAGE items, which stops
     * onScrolledBottom from requesting more.
     */
    private var allProductsFetched = false

    private var products = ProductsToDisplay(listOf(), 0)
    private var loadJob: Job? = null
    /**
     * Incremented by reload so that a load started earlier can tell its result belongs to a
     * discarded list.
     */
    private var loadGeneration = 0

    companion object {
        private const val NB_ITEMS_PER_PAGE = 50
    }

    init {
        // postValue sets the value asynchronously, so readers of productFavoriteLoading.value fall
        // back to an empty list when it is still null.
        productFavoriteLoading.postValue(arrayListOf())
    }


    internal val categoryListParams = PianoAnalyticsUtils.CategoryListParams("list_selection", "list06")


    /**
     * The count label comes from productsToDisplay.count, the service total, rather than the list
     * size. For example, 50 loaded items out of 120 produce a label formatted with 120. isLoading
     * is read from productFavoriteLoading at the moment the mapping runs.
     */
    override val bannerProducts: LiveData<BannerProducts?> =
        currentBannerProducts.safeMap { productsToDisplay ->
            BannerProducts(
                imageUrl,
                title ?: "",
                applicationContext.resources.getQuantityString(R.plurals.products_number, productsToDisplay.count)
                    .format(productsToDisplay.count),
                productsToDisplay.products.any { it.isAlcohol },
                productsToDisplay.products.mapIndexed { index, product ->
                    with(ProductMappingExtensionsImpl) {
                        product.mapToProductlistItem(
                            applicationContext,
                            listeners = getProductListeners(product, index),
                            isLoading = productFavoriteLoading.value?.contains(product),
                            onPromoLabelTap = OpenPromoDetailBottomSheetAction(
                                this@BannerActivityViewModelImpl,
                                product.mapToProductPromotionInfos(applicationContext)
                            )
                        )
                    }
                }
            )
        }

    /**
     * Loose products get a bulk controller whose first two actions both open bulk selection and
     * whose third asks to confirm deletion; all other products get a plus/minus quantity
     * controller.
     */
    private fun getProductListeners(product: Product, index: Int) = ProductItemListeners(
        if (product.isLoose) {
            ProductQuantityController.BulkController(
                { onProductBulkClick(product) },
                { onProductBulkClick(product) },
                { onProductDeleteBulkClick(product) }
            )
        } else {
            ProductQuantityController.QuantityController(
                { onQuantityControllerPlusClicked(product, index) },
                { onQuantityControllerMinusClicked(product) }
            )
        },
        { onProductItemClick(product, index) },
        { onProductFavoriteClick(product, index) }
    )

    /**
     * Skips the request while a load is still active, so quick repeated scroll events cannot
     * advance page twice for a single fetch.
     */
    override fun onScrolledBottom() {
        if (!allProductsFetched && loadJob?.isActive != true) {
            page++
            loadData()
        }
    }

    override fun reload() {
        // Resets paging under the same lock that loadData uses, so an in-flight load sees the
        // changed generation and drops its result instead of appending to the cleared list.
        synchronized(this) {
            loadGeneration++
            page = 0
            allProductsFetched = false
            products = ProductsToDisplay(listOf(), 0)
        }
        loadData()
    }

    override fun removeBulkProductFromCart(product: Product) {
        cartBusinessModel.removeItemFromCart(product.metiCode, true, categoryListParams = categoryListParams)
    }

    /**
     * Stores the banner fields and then loads whatever page is currently set, which is 0 on a
     * fresh instance.
     */
    override fun setBannerData(id: String, title: String?, image: String?, creativeName: String?, index: Int?) {

        this.bannerId = id
        this.title = title
        this.imageUrl = image


        loadData()
    }

    private fun launchLikeProduct(product: Product, index: Int) {
        // Runs on the IO dispatcher; whether the like succeeds or throws an Exception, the product
        // is removed from the loading set afterwards.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val categoryListParams = PianoAnalyticsUtils.CategoryListParams(
                    listId = categoryListParams.listId,
                    listName = categoryListParams.listName
                )
                val itemQuantity = cartBusinessModel.getItemQuantityInCart(product.metiCode)

                val likeAdded = userBusinessModel.likeProduct(
                    product,
                    itemQuantity,
                    index,
                    categoryListParams
                )

                // A true result from likeProduct triggers the first-favourite dialog.
                if (likeAdded) {
                    withContext(Dispatchers.Main) {
                        oneShotAction.postValue(OneShotAction.ShowFirstFavoriteDialog)
                    }
                }
            } catch (exception: Exception) {
                Timber.e(exception)
                oneShotAction.postValue(
                    OneShotAction.DisplayErrorMessage(
                        applicationContext.getString(R.string.unknown_error_message)
                    )
                )
            }
            removeProductFromLoading(product)
        }
    }

    private fun launchUnlikeProduct(product: Product) {
        // Same flow as liking, except there is no dialog on success and the unlike call only
        // receives the list name.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val itemQuantityInCart = cartBusinessModel.getItemQuantityInCart(product.metiCode)
                userBusinessModel.unlikeProduct(
                    product,
                    itemQuantityInCart,
                    categoryListParams.listName
                )
            } catch (exception: Exception) {
                Timber.e(exception)
                oneShotAction.postValue(
                    OneShotAction.DisplayErrorMessage(
                        applicationContext.getString(R.string.unknown_error_message)
                    )
                )
            }
            removeProductFromLoading(product)
        }
    }

    private fun loadData() {
        // Page and generation are captured before launching so that later changes by
        // onScrolledBottom or reload do not alter this request.
        val requestedPage = page
        val generation = loadGeneration
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                loading.postValue(true)

                val result = normalPublicServices.getBannerProducts(
                    bannerId.orEmpty(),
                    deliveryBusinessModel.deliveryStoreId ?: "REF",
                    NB_ITEMS_PER_PAGE,
                    requestedPage
                )

                synchronized(this@BannerActivityViewModelImpl) {
                    // A stale result is discarded; the finally block still runs and posts loading
                    // false.
                    if (generation != loadGeneration) return@launch
                    // With 50 items per page, a page that returns 37 items marks the list as
                    // complete.
                    if (result.list.size < NB_ITEMS_PER_PAGE) allProductsFetched = true

                    // Builds a new list from the previous pages plus this one, so each page is
                    // appended in request order.
                    val productList: MutableList<Product> = products.products.toMutableList()
                    productList.addAll(result.list)

                    products = ProductsToDisplay(productList, result.count)
                    currentBannerProducts.postValue(products)
                }
            } catch (exception: Exception) {
                Timber.e(exception)
                // A failure on any page, including later pages, posts EmptyScreen.
                oneShotAction.postValue(OneShotAction.EmptyScreen)
            } finally {
                loading.postValue(false)
            }
        }
    }

    private fun onProductBulkClick(product: Product) {
        // The product is set on cartBusinessModel.bulkProduct before OpenBulkSelection is posted.
        cartBusinessModel.bulkProduct = product
        oneShotAction.postValue(OneShotAction.OpenBulkSelection)
    }

    private fun onProductDeleteBulkClick(product: Product) {
        oneShotAction.postValue(
            OneShotAction.ShowBulkDeleteDialog(
                product
            )
        )
    }


    /**
     * When the user is not connected, this opens login and registers a callback that repeats the
     * same click after the next connection.
     */
    private fun onProductFavoriteClick(product: Product, index: Int) {
        if (userBusinessModel.isConnected) {
            // The product is marked as loading before the request is launched, so the item can
            // show progress at once.
            synchronized(productFavoriteLoading) {
                val favoritesProductsLoadingList = productFavoriteLoading.value ?: arrayListOf()
                favoritesProductsLoadingList.add(product)
                productFavoriteLoading.postValue(favoritesProductsLoadingList)
            }

            // The product's current isFavorites state decides whether this click likes or unlikes
            // it.
            if (product.isFavorites) {
                launchUnlikeProduct(product)
            } else {
                launchLikeProduct(product, index)
            }

        } else {
            oneShotAction.postValue(OneShotAction.OpenLoginScreen)
            connexionBusinessModel.addOnNextConnect {
                onProductFavoriteClick(product, index)
            }
        }
    }

    private fun onProductItemClick(product: Product, index: Int) {
        // The analytics event is sent before the navigation action is posted.
        pianoAnalyticsManager.sendSelectOrViewProductEvent(
            "product.page_display",
            product,
            categoryListParams.listName
        )
        oneShotAction.postValue(OneShotAction.OpenProductDetailScreen(product))
    }

    private fun onQuantityControllerMinusClicked(product: Product) {
        cartBusinessModel.removeItemFromCart(product.metiCode, categoryListParams = categoryListParams)
    }

    private fun onQuantityControllerPlusClicked(product: Product, index: Int) {
        // Passes the item's position in the list along with the fixed "product_listing" and "cart"
        // labels and the list analytics parameters.
        cartBusinessModel.addItemToCart(
            product,
            null,
            "product_listing",
            "cart",
            categoryListParams = categoryListParams,
            index = index
        )
    }

    /**
     * Price is pricePerKiloOrLitre divided by 1000 and multiplied by the quantity in the cart. For
     * example, a ratio of 2000 and a quantity of 3 give 6. Price is null when the product has no
     * ratio.
     */
    override fun getProductBulkButtonState(product: Product): ButtonState =
        ButtonState.apply {
            type = ButtonType.CatalogType
            quantity = cartBusinessModel.getItemQuantityInCart(product)
            price = product.pricePerKiloOrLitre?.let { ratio ->
                (ratio / 1000) * quantity
            }
        }

    /**
     * Called from both favourite coroutines after their request ends. It posts the list even when
     * the product was not in it.
     */
    internal fun removeProductFromLoading(product: Product) {
        synchronized(productFavoriteLoading) {
            val favoritesProductsLoadingList = productFavoriteLoading.value ?: arrayListOf()
            if (favoritesProductsLoadingList.contains(product))
                favoritesProductsLoadingList.remove(product)
            productFavoriteLoading.postValue(favoritesProductsLoadingList)
        }
    }

}
