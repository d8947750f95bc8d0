/*
 * Backs the favourite-products screen: it loads the user's favourites grouped into univers rows
 * and publishes them through stateLiveData, with loaderLiveData for the spinner and
 * oneShotLiveData for one-time navigation, dialogs and messages. Each product row gets callbacks
 * that lead back into this class for cart changes, like/unlike, detail opening and promo sheets.
 * Unlike runs on IO and then calls loadList again to rebuild the rows, while like only posts a
 * message. For visibility tracking, the view reports row indexes through computeLastItemVisible
 * and later calls sendVisibleItemsEvent, which sends each newly reached row's products once.
 */
package com.lanroren.catalogue.screens.favorites.products

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Range

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductItemListeners
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.datamodel.product.ProductQuantityController
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.lanroren.catalogue.network.services.NormalPublicServices
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import com.lanroren.catalogue.utils.extensions.ProductMappingExtensionsImpl
import com.lanroren.catalogue.utils.extensions.postSafeValue
import com.lanroren.catalogue.utils.extensions.subListSafeBound

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Gets its services, business models and analytics managers through the constructor;
 * applicationContext is used for drawables, strings and product mapping.
 */
class FavoritesProductsFragmentViewModelImpl(
    private val lanrorenAPIService: LanrorenAPIService,
    private val normalPublicServices: NormalPublicServices,
    private val deliveryBusinessModel: DeliveryBusinessModel,
    private val fidelityBusinessModel: FidelityBusinessModel,
    private val cartBusinessModel: CartBusinessModel,
    private val userBusinessModel: UserBusinessModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val insiderManager: InsiderManager,
    val applicationContext: Context
) : FavoritesProductsFragmentViewModel() {

    override val loaderLiveData = MutableLiveData<Boolean>()
    override val stateLiveData = MutableLiveData<List<UniversItem>>()
    override val oneShotLiveData = MutableLiveData<OneShotAction>()
    /**
     * Highest row index reported by the view so far; it only grows.
     */
    private var lastVisible = 0
    /**
     * Last row index whose products were already sent; starting at -1 makes the first send begin
     * at row 0.
     */
    private var lastTrackedIndex = -1

    init {
        // Runs once per instance, before any list is loaded.
        cartBusinessModel.clearLastEditedProduct()
    }

    /**
     * itemPos is the product's running index across all univers rows, as built in loadList.
     */
    private fun addItemToCart(
        product: Product,
        itemPos: Int,
        categoryListParams: PianoAnalyticsUtils.CategoryListParams
    ) {
        cartBusinessModel.addItemToCart(
            product = product, index = itemPos,
            categoryListParams = categoryListParams
        )
    }

    /**
     * Down arrow for an expanded row, right arrow for a collapsed one; AppCompatResources may
     * return null.
     */
    private fun getExpandDrawable(expand: Boolean): Drawable? = AppCompatResources.getDrawable(
        applicationContext,
        if (expand) R.drawable.ic_arrow_down_univers else R.drawable.ic_arrow_right_univers
    )

    /**
     * Wires one product row: isCrossProduct picks the analytics list name and id, and isLoose
     * picks the controller type; loadList always passes false, so its rows use "list_favoris" and
     * "list05".
     */
    private fun getProductListeners(
        product: Product,
        clickPosition: Int,
        isCrossProduct: Boolean
    ): ProductItemListeners {
        val listName = if (isCrossProduct) "list_cross_favoris"
        else "list_favoris"
        val listId =
            if (isCrossProduct) "list15.4" else "list05"
        val categoryListParams = PianoAnalyticsUtils.CategoryListParams(listName, listId)
        // Non-loose products add or remove one unit (removeAllQuantity false); loose products open
        // bulk selection from both of the first two callbacks and ask for a delete dialog from the
        // third.
        val productController = if (!product.isLoose) ProductQuantityController.QuantityController(
            { addItemToCart(product, clickPosition, categoryListParams) },
            { removeItemFromCart(product, false, categoryListParams) }
        ) else ProductQuantityController.BulkController(
            { onProductBulkClick(product) },
            { onProductBulkClick(product) },
            { onProductDeleteBulkClick(product, categoryListParams) }
        )
        // The second callback opens the product detail and the third toggles the favourite state.
        return ProductItemListeners(productController, { onProductClick(
            product,
            listName,
            listId,
            clickPosition
        ) }, {
            onProductFavoriteClick(
                product = product,
                indexToBalance = clickPosition,
                isCrossProduct = isCrossProduct
            )
        })
    }

    private fun launchLikeProduct(product: Product, indexToBalance: Int, listName: String, listId: String) {
        // A new scope on IO, not viewModelScope, so this work is not cancelled when the ViewModel
        // is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The current cart quantity is read first because likeProduct takes it as an
                // argument.
                val quantityInCart = cartBusinessModel.getItemQuantityInCart(product.metiCode)
                val isFirstLikeDone = userBusinessModel.likeProduct(
                    product,
                    quantityInCart,
                    indexToBalance,
                    PianoAnalyticsUtils.CategoryListParams(
                        listName,
                        listId
                    )
                )
                // The first-like message is shown only when likeProduct reports true; the list
                // itself is not reloaded on this path.
                if (isFirstLikeDone) {
                    withContext(Dispatchers.Main) {
                        oneShotLiveData.postValue(OneShotAction.DisplayMessageFirstLike)
                    }
                }
            } catch (exception: Exception) {
                // Errors from either the quantity lookup or the like call end here and are shown
                // as one generic message.
                Timber.e(exception)
                oneShotLiveData.postValue(
                    OneShotAction.DisplayErrorMessage(
                        applicationContext.getString(
                            R.string.unknown_error_message
                        )
                    )
                )
            }
        }
    }

    private fun launchUnlikeProduct(product: Product, listNameParam: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val quantityInCart = cartBusinessModel.getItemQuantityInCart(product.metiCode)
                userBusinessModel.unlikeProduct(product, quantityInCart, listNameParam)
                // Reloading rebuilds every row from the server, so the unliked product's row is
                // dropped or updated.
                loadList()
            } catch (exception: Exception) {
                Timber.e(exception)
                oneShotLiveData.postValue(
                    OneShotAction.DisplayErrorMessage(
                        applicationContext.getString(
                            R.string.unknown_error_message
                        )
                    )
                )
            }
        }
    }

    private fun onProductBulkClick(product: Product) {
        // The product is stored before the action is posted, so the handler of OpenBulkSelection
        // already finds it in cartBusinessModel.bulkProduct.
        cartBusinessModel.bulkProduct = product
        oneShotLiveData.postValue(OneShotAction.OpenBulkSelection)
    }

    private fun onProductClick(product: Product, listName: String, listId: String, index: Int) {
        pianoAnalyticsManager.sendSelectOrViewProductEvent(
            "product.page_display",
            product,
            listName
        )
        // The analytics event is sent before the detail screen is requested.
        oneShotLiveData.postValue(OneShotAction.OpenProductDetail(product, listName, listId))
    }

    private fun onProductDeleteBulkClick(
        product: Product,
        categoryListParams: PianoAnalyticsUtils.CategoryListParams
    ) {
        // Only asks the view for a confirmation dialog; removal happens elsewhere, with the
        // categoryListParams carried along.
        oneShotLiveData.postValue(OneShotAction.ShowBulkDeleteDialog(product, categoryListParams))
    }


    private fun onProductFavoriteClick(product: Product, indexToBalance: Int, isCrossProduct: Boolean) {
        val listName: String = if (isCrossProduct) "list_cross_favoris"
        else "list_favoris"
        val listId =
            if (isCrossProduct) "list15.4" else "list05"
        // product.isFavorites decides the direction: true unlikes, anything else likes; the unlike
        // path does not take listId or the index.
        if (product.isFavorites) launchUnlikeProduct(product, listName)
        else launchLikeProduct(product, indexToBalance, listName, listId)
    }

    /**
     * Toggles one row by replacing it with a copy whose isExpanded and icon are flipped, then
     * posting a fresh list; if no row has that id, the copied list is posted unchanged.
     */
    private fun onUniversTap(universId: String) {
        val currentList : MutableList<UniversItem>? = stateLiveData.value?.toMutableList()
        val universItem = currentList?.firstOrNull{it.id == universId }
        val finalUnivers = universItem?.let { univers ->
            val expand = !univers.isExpanded
            univers.copy(
                isExpanded = expand,
                dropDownIcon = getExpandDrawable(expand)
            )
        }
        finalUnivers?.let{
            currentList[currentList.indexOf(universItem)] = finalUnivers
        }
        stateLiveData.postSafeValue(currentList)
    }

    override fun computeLastItemVisible(index: Int) {
        // Smaller indexes, as when scrolling back up, are ignored.
        if (lastVisible < index) {
            lastVisible = index
        }
    }

    override fun loadList() {
        // A disconnected user gets the logout screen and no request is made.
        if (userBusinessModel.isConnected) {
            val currentBulkIndexes = mutableListOf<Pair<String, String>>()
            var bulkTriggerIndex = 0
            // Starts at -1 so the first product mapped gets index 0; it keeps counting across
            // univers rows and is not reset for each row.
            var productItemIndex = -1
            // The loader is raised before the request starts; the finally block below lowers it on
            // every path.
            loaderLiveData.postValue(true)
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    try {
                        val favoriteProducts = lanrorenAPIService.getFavoriteProducts(
                            deliveryBusinessModel.deliveryStoreId ?: "REF"
                        )
                        // A null or empty univers list shows the empty screen and leaves
                        // stateLiveData at its previous value.
                        favoriteProducts.favoriteUniversData?.let { universs ->
                            if (universs.isNotEmpty()) {
                                // Every row starts expanded with the down arrow, and its tap
                                // callback holds the row's own id.
                                stateLiveData.postValue(universs.map { univers ->
                                    UniversItem(
                                        id = univers.idUnivers,
                                        univers.labelUnivers,
                                        isExpanded = true,
                                        getExpandDrawable(true),
                                        products = univers.products.sortedByDescending { it.availability == true }
                                            .map { product ->
                                                productItemIndex++
                                                if (product.availability == true) {
                                                    // Starting at trigger 0: available product 0 is
                                                    // recorded and the trigger moves to 5; unavailable
                                                    // product 1 moves it to 6; available products 2 to 6
                                                    // follow, and 6 matches, so it is recorded and the
                                                    // trigger becomes 11.
                                                    if (productItemIndex == bulkTriggerIndex) {
                                                        currentBulkIndexes.add(
                                                            Pair(
                                                                univers.idUnivers,
                                                                product.metiCode
                                                            )
                                                        )
                                                        bulkTriggerIndex += 5
                                                    }
                                                } else {
                                                    bulkTriggerIndex++
                                                }
                                                with(ProductMappingExtensionsImpl) {
                                                    // Promotion info is computed once per product at
                                                    // load time and held by the promo-tap callback
                                                    // below.
                                                    val productPromotionInfos =
                                                        product.mapToProductPromotionInfos(
                                                            applicationContext
                                                        )
                                                    product.mapToProductlistItem(
                                                        context = applicationContext,
                                                        listeners = getProductListeners(
                                                            product,
                                                            productItemIndex,
                                                            false
                                                        ),
                                                        false,
                                                        onPromoLabelTap = {
                                                            oneShotLiveData.postValue(
                                                                OneShotAction.OpenPromoDetailBottomSheet(
                                                                    productPromotionInfos
                                                                )
                                                            )
                                                        }
                                                    )
                                                }
                                            },
                                        { onUniversTap(univers.idUnivers) }
                                    )
                                })
                                loaderLiveData.postValue(false)
                            } else oneShotLiveData.postValue(OneShotAction.DisplayEmptyScreen)
                        } ?: oneShotLiveData.postValue(OneShotAction.DisplayEmptyScreen)
                    } catch (exception: Exception) {
                        // Any failure while fetching or mapping shows the error screen in place of
                        // the list.
                        Timber.e(exception)
                        oneShotLiveData.postValue(OneShotAction.DisplayErrorScreen)
                    } finally {
                        loaderLiveData.postValue(false)
                    }
                }
            }
        } else {
            oneShotLiveData.postValue(OneShotAction.DisplayLogoutScreen)
        }
    }

    /**
     * Delegates using the product's metiCode as the cart id.
     */
    override fun removeItemFromCart(
        product: Product,
        removeAllQuantity: Boolean,
        categoryListParams: PianoAnalyticsUtils.CategoryListParams
    ) = cartBusinessModel.removeItemFromCart(
        id = product.metiCode,
        removeAllQuantity = removeAllQuantity,
        categoryListParams = categoryListParams
    )

    override fun sendScreenEvent() {
        // The screen event is always sent, but the Insider event, stamped with the current date,
        // is sent only for a connected user.
        pianoAnalyticsManager.sendFavoritesProductScreenEvent()
        if (userBusinessModel.isConnected) {
            insiderManager.sendInsiderEventWithParameters("access_my_favorite_produces") {
                it.addParameterWithDate(
                    "date",
                    Date()
                )
            }
        }
    }

    override fun sendVisibleItemsEvent() {
        try {
            if (lastTrackedIndex < lastVisible) {
                // android.util.Range rejects lower > upper; the check above keeps lower no higher
                // than upper.
                val range = Range(lastTrackedIndex + 1, lastVisible)

                // Indexes count univers rows, not products, and both bounds are inclusive: with
                // lastTrackedIndex 2 and lastVisible 5, rows 3 to 5 are read (subList end 6) and
                // all their products are sent.
                val currentList = stateLiveData.value
                    ?.subListSafeBound(range.lower, range.upper + 1)
                    ?.flatMap { it.products ?: emptyList<ProductListItem>() }

                // Every product is sent as "product.display" under "list_favoris", whatever the
                // row holds.
                currentList?.forEach { product ->
                    pianoAnalyticsManager.sendSelectOrViewProductEvent(
                        "product.display",
                        product.productReference,
                        "list_favoris"
                    )
                }
                // Advancing the mark only after sending keeps rows already reported from being
                // sent on the next call.
                lastTrackedIndex = lastVisible
            }
        } catch (exception: Exception) {
            // If anything above throws, lastTrackedIndex is not advanced, so the same rows are
            // tried again on the next call.
            Timber.e(exception)
        }
    }
}
