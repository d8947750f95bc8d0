/*
 * Connects the app's cart, user and delivery store with the Mealz recipe SDK, in both directions.
 * initMiam builds the SDK with this object as basket publisher and subscriber, configures the SDK
 * user, requests the unwanted-category list and registers listeners. Cart emissions go out through
 * onBasketUpdate as SupplierProducts keyed by meti code. SDK basket changes come back through
 * receive, which resolves meti codes to Products through a per-store cache and then adds, removes
 * or re-quantifies cart lines. The remaining overrides send analytics events or require a chosen
 * store before buying.
 */
package com.lanroren.catalogue.business.miam

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.actions.CommonScreensActions
import com.lanroren.catalogue.business.data.GlobalCache
import com.lanroren.catalogue.business.data.SimpleGlobalWithDistantAndCacheAndKeyData
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.basket.ShoppingBasketItem
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.network.services.EanToConvertInput
import com.lanroren.catalogue.network.services.MiamService
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.network.services.UnwantedMiamCategory
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import com.google.gson.reflect.TypeToken
import com.pelnelor.core.Mealz
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.init.basket
import com.pelnelor.core.init.sdkRequirement
import com.pelnelor.core.init.subscriptions
import com.pelnelor.core.init.builder.SdkBuilder
import com.pelnelor.core.model.SupplierProduct
import com.pelnelor.core.subscription.publisher.BasketPublisher
import com.pelnelor.core.subscription.subscriber.BasketSubscriber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

import java.util.Collections

/**
 * Delegates CoroutineScope to a scope on Dispatchers.IO, so every bare launch here runs on IO
 * unless a dispatcher is given.
 */
class MiamManagerImpl(
    val services: Services,
    val miamService: MiamService,
    globalCache: GlobalCache,
    val sharedPreferences: SharedPreferences,
    val connexionBusinessModel: ConnexionBusinessModel,
    val userBusinessModel: UserBusinessModel,
    val cartBusinessModel: CartBusinessModel,
    val deliveryBusinessModel: DeliveryBusinessModel,
    val commonScreensActions: CommonScreensActions,
    val pianoAnalyticsManager: PianoAnalyticsManager,
    val applicationContext: Context
) : MiamManager(), CoroutineScope by CoroutineScope(Dispatchers.IO), BasketPublisher,
    BasketSubscriber {

    /**
     * Holds the last basket push launched on Main, so that a newer cart emission cancels the push
     * if it has not run yet.
     */
    private var debounceJob: Job? = null
    /**
     * One-shot callback, run and cleared on the first availability notice that activates the SDK.
     */
    private var initCallback: (() -> Unit)? = null
    /**
     * Computed once, when the object is built, from the cart contents at that moment.
     */
    override var initialValue: List<SupplierProduct> = getBasket()

    /**
     * Starts false and is changed only through postValue in the availability listener, so
     * observers see changes asynchronously.
     */
    private val isMiamActivated = MutableLiveData(false)
    /**
     * Cached list of unwanted categories, stored under CATEGORY_CACHE_KEY and fetched remotely
     * through miamService.
     */
    override val unwantedMiamCategory = object :
        SimpleGlobalWithDistantAndCacheAndKeyData<List<UnwantedMiamCategory>>(
            CATEGORY_CACHE_NAME,
            CATEGORY_CACHE_VALIDITY,
            CATEGORY_CACHE_KEY,
            globalCache,
            sharedPreferences,
            object :
                TypeToken<List<UnwantedMiamCategory>>() {}.type // if we don't "deserialize it" we don't have the superclass information since it's erased at runtime so the List element will not be parsed
        ) {
        override suspend fun getDistantData(): List<UnwantedMiamCategory> {
            return miamService.getUnwantedMiamCategories()
        }

        override fun getKey(): String = CATEGORY_CACHE_KEY
    }

    /**
     * Maps meti codes to resolved products, where null marks a code the service did not return so
     * it is not requested again. Synchronized because receive fills it on IO while the store
     * observer clears it.
     */
    private val metiToProductsMap: MutableMap<String, Product?> =
        Collections.synchronizedMap(mutableMapOf<String, Product?>())

    /**
     * Last store id given to the SDK; initMiam seeds it so that a first emission of the same store
     * leaves the cache intact.
     */
    private var previousStore = ""

    private var isMiamTrackingAllowed =
        sharedPreferences.getBoolean(PREFERENCE_MIAM_TRACKING, true)

    /**
     * Keeps only lines whose product has a non-empty meti code; a null or empty cart gives an
     * empty list.
     */
    private fun getBasket(): List<SupplierProduct> {
        val cartItems = cartBusinessModel.itemsInCart.value?.values
        return if (cartItems?.isNotEmpty() == true) {
            cartItems.filter { it.product?.metiCode?.isNotEmpty() == true }
                .map { it.mapToMiamProduct() }
        } else {
            emptyList()
        }
    }

    /**
     * Requests only codes not yet cached. Example: for [A, B, C] with A cached as a product and B
     * cached as null, only C is sent; if C is absent from the response it is stored as null and
     * the result is [A]. On an exception nothing is recorded, so those codes are retried next
     * time. Results keep the input order.
     */
    private suspend fun getProductsFromMetiCodes(productsMeticodes: List<String>): List<Product> {
        val metiCodesNotInCache = productsMeticodes.filter { !metiToProductsMap.containsKey(it) }
        if (metiCodesNotInCache.isNotEmpty()) {
            try {
                // Falls back to "REF" when no delivery store is set.
                services.getMetiCodeFromEAN(
                    EanToConvertInput(
                        deliveryBusinessModel.deliveryStoreId ?: "REF",
                        metiCodes = metiCodesNotInCache
                    )
                ).forEach {
                    metiToProductsMap[it.metiCode] = it
                }
                // add metiCode that are not found in ws
                productsMeticodes.filter { !metiToProductsMap.containsKey(it) }
                    .forEach { metiToProductsMap[it] = null }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        return productsMeticodes.mapNotNull { metiToProductsMap[it] }
    }

    /**
     * Activation needs both the remote-config flag and SDK availability; with the flag false,
     * every notice posts false.
     */
    private fun listenIfMealzIsReady(isMealzRemoteConfigActivated: Boolean) {
        Mealz.notifications.availability.listen {
            val shouldActiveMiam = isMealzRemoteConfigActivated && it
            isMiamActivated().postValue(shouldActiveMiam)
            if (shouldActiveMiam) {
                // Cleared after running so later availability notices do not run it again.
                initCallback?.invoke()
                initCallback = null
            }
        }
    }

    /**
     * Product lookups depend on the store id, so a store change pushes the new id to the SDK and
     * empties the meti code cache.
     */
    private fun listenStoreChanges() {
        deliveryBusinessModel.storeChanged.observeForever {
            Timber.d("storeID_Miam ${deliveryBusinessModel.deliveryStoreId ?: "REF"}")
            val storeId = deliveryBusinessModel.deliveryStoreId ?: "REF"
            // Repeated emissions of the same store keep the cache.
            if (storeId != previousStore) {
                previousStore = storeId
                Mealz.user.storeId = storeId
                metiToProductsMap.clear()
            }
        }
    }

    /**
     * Each user emission also re-reads the tracking preference, defaulting to true, into the SDK
     * profiling allowance.
     */
    private fun listenUserChanges() {
        userBusinessModel.me.observeForever { meResponse: MeOutput? ->
            Timber.d("userId_Miam ${userBusinessModel.me.value?.id}")
            Mealz.user.updateUserId(meResponse?.id)
            Mealz.user.profilingAllowance =
                sharedPreferences.getBoolean(PREFERENCE_MIAM_TRACKING, true)
        }
    }

    /**
     * A line without a product gets an empty id; callers filter those lines out first.
     */
    internal fun ShoppingBasketItem.mapToMiamProduct(): SupplierProduct =
        SupplierProduct(
            id = this.product?.metiCode ?: "",
            quantity = this.quantity,
            name = this.product?.title
        )

    /**
     * The quantity comes from the SDK product, not from the cart.
     */
    private fun Product.mapToShoppingBasketItem(miamProduct: SupplierProduct): ShoppingBasketItem =
        ShoppingBasketItem(
            product = this,
            quantity = miamProduct.quantity
        )

    /**
     * Does nothing while the SDK is not activated.
     */
    override fun clearCart() {
        if (this@MiamManagerImpl.isMiamActivated().value == true) {
            Mealz.basket.clear()
        }
    }

    /**
     * With no cached value the unwanted list is empty and the result is false. Example: ["a", "b"]
     * against unwanted ["b"] gives true.
     */
    override fun hasUnwantedCategories(categoryIdsToCheck: List<String>): Boolean {
        val unwantedIds = unwantedMiamCategory.value?.map { it.categoryId } ?: listOf()
        return categoryIdsToCheck.any { it in unwantedIds }
    }

    companion object {
        const val FIREBASE_REMOTE_CONFIG_IS_MIAM_ACTIVATED_DEV = "is_miam_activated_dev"
        const val FIREBASE_REMOTE_CONFIG_IS_MIAM_ACTIVATED = "is_miam_activated"
        const val CATEGORY_CACHE_KEY = "CATEGORY_CACHE_KEY"
        const val CATEGORY_CACHE_NAME = "UNWANTED_MIAM_CATEGORY"
        /**
         * 30 days in milliseconds, 2,592,000,000, divided by 60 gives 43,200,000.
         */
        const val CATEGORY_CACHE_VALIDITY =
            30L * 24 * 60 * 60 * 1000 / 60L // 12 hours in milliseconds
        const val PREFERENCE_MIAM_TRACKING = "PREFERENCE_MIAM_TRACKING"
    }

    /**
     * Each call registers new forever observers and listeners, and none of them is removed.
     */
    override fun initMiam(isMiamRemoteConfigActivated: Boolean) {
        SdkBuilder().apply {
            sdkRequirement {
                setKey("ewoJInN1cHBsaWVyX2lkIjogIjkiLAoJInBsYXVzaWJsZV9kb21haW5lIjogIm1pYW0uZnJhbnByaXguYXBwIiwKCSJtaWFtX29yaWdpbiI6ICJmcmFucHJpeCIsCgkib3JpZ2luIjogIm1pYW0uZnJhbnByaXguYXBwIiwKCSJtaWFtX2Vudmlyb25tZW50IjogIlBST0QiCn0=")
                setContext(applicationContext)
            }
            subscriptions {
                basket {
                    // This object both sends the cart to the SDK through onBasketUpdate and gets
                    // the SDK basket back through receive.
                    this.basketPublisher = this@MiamManagerImpl
                    this.basketSubscriber = this@MiamManagerImpl
                }
            }
            LogHandler.setLogLevel(LogHandler.LogLevels.ALL_LOGS)
            build()
        }
        Mealz.apply {
            environment.allowsSponsoredProducts = true
            user.profilingAllowance =
                sharedPreferences.getBoolean(PREFERENCE_MIAM_TRACKING, true)
            user.enableLike = true
            previousStore = deliveryBusinessModel.deliveryStoreId ?: "REF"
            user.storeId = previousStore
            // Runs on the IO scope and requests a forced update of the unwanted categories.
            launch {
                unwantedMiamCategory.update(forced = true)
            }
            listenIfMealzIsReady(isMiamRemoteConfigActivated)
            listenStoreChanges()
            listenUserChanges()
            // A recipe's detail shown in the SDK is a recipe opened for Piano.
            notifications.analytics.listen {
                // Only "recipe.display" events are forwarded; a missing name or id becomes an
                // empty string.
                if (it.name == "recipe.display") onRecipeClicked(it.props.recipeName.orEmpty(), it.props.recipeId.orEmpty())
            }
        }
    }

    override fun isMiamActivated(): MutableLiveData<Boolean> = isMiamActivated

    /**
     * Send Basket event to MIAM SDK each time its emitted by cartBusinessModel
     */
    override fun onBasketUpdate(sendUpdateToSDK: (List<SupplierProduct>) -> Unit) {
        // A new basket emission cancels the pending one
        cartBusinessModel.itemsInCart.observeForever { itemsMap ->
            LogHandler.debug("Lanroren basket emit")
            // Cancels a push that has not run yet, so only the latest cart state reaches the SDK.
            debounceJob?.cancel()
            // Runs on Main. Each call to onBasketUpdate adds another forever observer.
            debounceJob = launch(Dispatchers.Main) {
                sendUpdateToSDK(
                    itemsMap.values
                        .filter { it.product?.metiCode?.isNotEmpty() == true }
                        .map { it.mapToMiamProduct() }
                )
            }
        }
    }

    override fun onCartValidated(totalAmount: Double) {
        // Passes the validated cart total to the SDK basket.
        Mealz.basket.handlePayment(totalAmount)
    }

    override fun onFavoriteClicked() {
        pianoAnalyticsManager.sendPianoClickAction(
            click = "add-to-wishlist_recette",
            clickChapter1 = "recette"
        )
    }

    override fun onFavoriteRecipesTabClicked() {
        pianoAnalyticsManager.sendPianoClickAction(
            click = "suggestion_recette",
            clickChapter1 = "recette"
        )
    }

    override fun onRecipeBuyTap(buy: () -> Unit) {
        // A null store or "REF" opens the address and slot selector instead of buying.
        if (deliveryBusinessModel.deliveryStoreId == null || deliveryBusinessModel.deliveryStoreId == "REF") {
            commonScreensActions.openAddressSlotSelector(applicationContext)
        } else {
            buy()
        }
    }

    override fun onRecipeClicked(recipeName: String, recipeId: String) {
        pianoAnalyticsManager.sendPianoClickAction(
            click = "click_recette",
            clickChapter1 = "recette",
            clickChapter2 = recipeId
        )
        // The page name carries the recipe id; id "42" gives "courses_fiche-recette::-42".
        pianoAnalyticsManager.sendPianoPageDisplayEvent(
            pageChapter1 = "courses",
            pageChapter2 = "courses_fiche-recette",
            page = "courses_fiche-recette::-$recipeId",
            pageType = "recette",
        )
    }

    override fun onUserOpenCatalog(uriToSend: Uri?) {
        pianoAnalyticsManager.sendPianoPageDisplayEvent(
            pageChapter1 = "courses",
            pageChapter2 = "courses_recettes",
            page = "courses_recettes",
            pageType = "recette",
            previousUrl = uriToSend?.toString()
        )
    }

    /**
     * When MIAM SDK calls us back with products we update our cart based on products information received from MIAM.
     */
    override fun receive(event: List<SupplierProduct>) {
        // Lookup and cart changes run on the IO scope.
        launch {
            val productsFromWS = getProductsFromMetiCodes(event.map { it.id })
            LogHandler.info("productsFromWS $productsFromWS")
            val productsToUpdate = productsFromWS.map { product ->
                val supplierProduct = event.first { it.id == product.metiCode }
                product.mapToShoppingBasketItem(supplierProduct)
            }
            productsToUpdate.forEach { productToUpdate ->
                productToUpdate.product?.let { product ->
                    val itemQuantity =
                        cartBusinessModel.getItemQuantityInCart(product.metiCode)
                    val newQuantity = productToUpdate.quantity

                    val analyticsParams = PianoAnalyticsUtils.CategoryListParams(
                        listName = "list_recette",
                        listId = "list09"
                    )

                    // Branches in order. Example: new 0 removes the whole line; cart 0 and new 2
                    // adds 2; cart 3 and new 1 sets the quantity to 1.
                    when {
                        newQuantity <= 0 -> {
                            cartBusinessModel.removeItemFromCart(
                                product.metiCode,
                                removeAllQuantity = true,
                                categoryListParams = analyticsParams
                            )
                        }
                        itemQuantity == 0 -> {
                            cartBusinessModel.addItemToCart(
                                product = product,
                                quantity = newQuantity,
                                categoryListParams = analyticsParams
                            )
                        }
                        else -> {
                            cartBusinessModel.changeProductQuantity(
                                productId = product.metiCode,
                                quantity = newQuantity,
                                categoryListParams = analyticsParams
                            )
                        }
                    }
                }
            }
        }
    }

    override fun setInitCallback(callback: () -> Unit) {
        // Replaces any callback that has not run yet.
        initCallback = callback
    }

    override fun updateProfilingAllowed(isAllowed: Boolean) {
        // Updates only the SDK; the stored tracking preference stays as it is.
        Mealz.user.profilingAllowance = isAllowed
    }
}
