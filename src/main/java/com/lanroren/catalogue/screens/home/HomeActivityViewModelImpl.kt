/*
 * Home screen view model that turns business-model state, deep links, widget actions and tab taps
 * into tab changes and one-shot actions that the activity consumes. Construction registers
 * forever-observers on the delivery infos and on the user, schedules a delayed store-and-slot
 * check and hooks a connect action, and onCleared undoes all three. Background work runs on fresh
 * IO coroutine scopes and reports back only through postValue on the LiveData fields, so results
 * can come from any thread. Shared preferences keep the once-per-order rating prompt, the
 * once-per-day store promotion and the app-rating counters. The single job field lets a newer
 * store check cancel an older one.
 */
package com.lanroren.catalogue.screens.home

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map

import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.InsiderMessageData
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.data.ManagedData
import com.lanroren.catalogue.business.data.repository.domain.mentoring.MentoringRepository
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.datamodel.address.getFullAddress
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.mentoring.MentorCodeValidity
import com.lanroren.catalogue.datamodel.store.StoreToPick
import com.lanroren.catalogue.datamodel.store.getFullAddress
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.utils.DeeplinkHandler
import com.lanroren.catalogue.utils.FidelityUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class HomeActivityViewModelImpl(
    val connexionBusinessModel: ConnexionBusinessModel,
    val userBusinessModel: UserBusinessModel,
    val deliveryBusinessModel: DeliveryBusinessModel,
    val cartBusinessModel: CartBusinessModel,
    val fidelityBusinessModel: FidelityBusinessModel,
    val services: Services,
    val miamManager: MiamManager,
    private val deeplinkHandler: DeeplinkHandler,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val insiderManager: InsiderManager,
    private val taggingManager: TaggingManager,
    private val sharedPreferences: SharedPreferences,
    private val mentoringRepository: MentoringRepository,
    private val applicationContext: Context
) : HomeActivityViewModel() {

    companion object {
        /**
         * Preference key holding the id of the last delivered order already offered for rating, so
         * the rating prompt appears at most once per order.
         */
        private const val LAST_ORDER_ID_KEY = "LAST_ORDER_ID_KEY"
        /**
         * Milliseconds that the first store-and-slot check waits after construction.
         */
        private const val CHECK_LAST_STORE_DELAY = 500L
    }

    /**
     * postValue hands the value to the main thread later, so selectedTab.value can still be null
     * right after construction until the order home tab is dispatched.
     */
    override val selectedTab: MutableLiveData<Tab> = MutableLiveData<Tab>().apply { postValue(Tab.OrderHome) }

    /**
     * Assigned by reference, so the badge follows the cart business model's own live count.
     */
    override val badgeOnCart: LiveData<Int> = cartBusinessModel.nbItemsInCart
    override val loading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * sharedOneShotAction is used here only for catalog search and product banners, each posted
     * right after switching to the order home tab.
     */
    override val oneShotAction: MutableLiveData<OneShotAction> = MutableLiveData()
    override val sharedOneShotAction: MutableLiveData<OneShotAction> = MutableLiveData()
    override val me: ManagedData<MeOutput> = userBusinessModel.me

    /**
     * Recomputed on every change of the notification list; it yields the notified pair of
     * drawables only when the list is non-empty and its first entry has not been seen.
     */
    override val accountIcon: LiveData<AccountIcon> =
        insiderManager.notifications.map {
            mapToAccountIcon(it)
        }

    // Insider update Account Icon
    private fun mapToAccountIcon(notifications: List<InsiderMessageData>): AccountIcon =
        if (notifications.isNotEmpty() && canNotifyUser(notifications.first())) AccountIcon(
            R.drawable.ic_tab_account_notified_selected,
            R.drawable.ic_tab_account_notified
        ) else AccountIcon(R.drawable.ic_tab_account_selected, R.drawable.ic_tab_account)

    /**
     * A notification counts as unseen when its createdAt differs from the value stored under
     * latest_push_created_at, so with nothing stored any non-null createdAt counts as unseen.
     */
    private fun canNotifyUser(lastNotification: InsiderMessageData): Boolean =
        lastNotification.createdAt != sharedPreferences.getString("latest_push_created_at", null)

    /**
     * Store in view model and then select to open in code
     */
    private var slugSelectionToOpen: String? = null
    override var modeChoiceToOpen: Boolean? = null

    // flag when app is opened for select a store
    private var isAppOpenedForStoreSelection = false
    /**
     * Seeded with the store already selected at construction, so the observer's first emission for
     * that same store opens no dialog.
     */
    private var selectedStoreId: String? = deliveryBusinessModel.deliveryInfos.value?.selectedStore?.id
    private var job: Job? = null
    private val fidelityUtils = FidelityUtils()
    /**
     * Opens the selected-store dialog only for a non-null store whose id differs from the last id
     * seen. For example, last id 12 and new store 34 posts the dialog and 34 is remembered. A
     * store becoming null only resets the id, so the next non-null store always triggers the
     * dialog.
     */
    private val deliveryInfosObserver = Observer<DeliveryBusinessModel.DeliveryInfos> {
        if (it.selectedStore?.id != selectedStoreId  && it.selectedStore != null) {
            oneShotAction.postValue(
                OneShotAction.OpenSelectedStoreDialog(
                    it.selectedStore!!.storeName,
                    it.selectedStore!!.getFullAddress(),
                    it.selectedStore?.img_app
                )
            )
        }
        selectedStoreId = it.selectedStore?.id
    }
    /**
     * Every emission of the user, null ones included, re-runs the delivered-order rating check,
     * which returns at once when nobody is connected.
     */
    private val meObserver = Observer<MeOutput?> {
        checkLastDeliverdOrder()
    }
    /**
     * Runs on each connection in a new IO scope: it refreshes the message-center data, then
     * restarts the store-and-slot check with the flag that adds the concurrent-cart check once
     * that check ends.
     */
    private val onConnectAction: () -> Unit = {
        CoroutineScope(Dispatchers.IO).launch {
            checkInsiderNotifications()
            checkLastStoreAndSlot(isOnConnection = true)
        }
    }

    /**
     * observeForever ties both observers to the business models beyond any lifecycle, and the
     * connection keeps its connect action as long as it lives, which is why onCleared must remove
     * all three.
     */
    init {
        // observeForever delivers the current value at once when one is set; because
        // selectedStoreId was seeded from that same value, this first call opens no dialog.
        deliveryBusinessModel.deliveryInfos.observeForever(deliveryInfosObserver)
        // Likewise fires immediately with the current user, so the rating check can already run
        // during construction.
        userBusinessModel.me.observeForever(meObserver)
        // The first check waits CHECK_LAST_STORE_DELAY before asking the delivery model, and any
        // later check or store selection can cancel it.
        checkLastStoreAndSlot(CHECK_LAST_STORE_DELAY)
        connexionBusinessModel.addOnConnect(onConnectAction)
    }

    /**
     * Check if store promotion need to be displayed.
     * Prefers the selected store's promotion, otherwise the first other store having one.
     */
    private fun checkStorePromotion(stores: List<StoreToPick>) {
        // The whole decision runs only when a store is selected and no promotion dialog was
        // recorded today. The date stamp is written just before a dialog is posted, so days
        // without a promotion keep checking.
        shouldDisplayPromoDialog { currentDate ->
            val selectedStore = deliveryBusinessModel.deliveryInfos.value?.selectedStore

            // The selected store is excluded so that another store is offered only as an
            // alternative; with an empty list, as passed by selectStore, only the selected store's
            // promotion can be shown.
            val nearbyStoreWithPromotion = stores.firstOrNull {
                it.id != selectedStore?.id && it.storePromotion?.hasPromotion == true
            }

            // The boolean passed to the dialog is true for the selected store and false for
            // another store.
            if (selectedStore?.storePromotion?.hasPromotion == true) {
                onPromoDialogDisplayed(currentDate)
                oneShotAction.postValue(OneShotAction.OpenStorePromotionDialog(selectedStore.storePromotion, true))
            } else if (nearbyStoreWithPromotion != null) {
                onPromoDialogDisplayed(currentDate)
                oneShotAction.postValue(OneShotAction.OpenStorePromotionDialog(nearbyStoreWithPromotion.storePromotion, false))
            }
        }
    }

    /**
     * Compares the server-side concurrent cart with the locally cached cart id, off the main
     * thread; any exception, including one from a null concurrent cart, is only logged.
     */
    private fun checkConcurrentCart() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val cartId = cartBusinessModel.getOrderInputFormCache()?.cartId
                val concurrentCart = cartBusinessModel.getConcurrentCart()!!
                // Four cases: server items and a local cart ask the user; an empty server cart
                // with a local cart merges with merging refused; server items with no local cart
                // merge with merging allowed; both empty does nothing.
                when {
                    !concurrentCart.cart.isEmpty() && cartId != null -> oneShotAction.postValue(OneShotAction.OpenMergeCartAskDialog { isMergeAllowed -> onMergeConcurrentAndLocalCart(concurrentCart, isMergeAllowed) })
                    concurrentCart.cart.isEmpty() && cartId != null -> onMergeConcurrentAndLocalCart(concurrentCart, false)
                    !concurrentCart.cart.isEmpty() && cartId == null -> onMergeConcurrentAndLocalCart(concurrentCart, true)
                }
            } catch (t: Exception) {
                Timber.e(t)
            }
        }
    }

    /**
     * toCart is passed as the callback to the cart model; exceptions thrown by the merge call are
     * logged and swallowed.
     */
    internal fun onMergeConcurrentAndLocalCart(concurrentCart: Order, isMergeAllowed: Boolean) {
        try {
            cartBusinessModel.onMergeConcurrentAndLocalCart(concurrentCart, isMergeAllowed) { toCart() }
        } catch (t: Exception) {
            Timber.e(t)
        }
    }

    private fun checkInsiderNotifications() {
        insiderManager.fetchMessageCenterData()
    }

    /**
     * Runs only for a connected user and fetches the up-to-date last delivered order on IO before
     * deciding whether to offer rating.
     */
    private fun checkLastDeliverdOrder() {
        if (userBusinessModel.isConnected) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val lastDeliveredOrder = userBusinessModel.lastDeliveredOrder.upToDate()
                    // Only an order that was delivered or collected, not yet rated and not already
                    // stored under LAST_ORDER_ID_KEY qualifies.
                    if (lastDeliveredOrder.isDelivered() || lastDeliveredOrder.isCollected()) {
                        if (!lastDeliveredOrder.isRated && sharedPreferences.getString(LAST_ORDER_ID_KEY, "") != lastDeliveredOrder.id) {
                            // The id is saved before the action is posted, so a re-emission of the
                            // user while the dialog is open does not post the prompt again for the
                            // same order.
                            sharedPreferences.edit {
                                putString(LAST_ORDER_ID_KEY, lastDeliveredOrder.id)
                            }
                            oneShotAction.postValue(OneShotAction.OpenOrderRating(lastDeliveredOrder))
                        }
                    }
                } catch (t: Exception) {
                    Timber.e(t)
                }
            }
        }
    }

    /**
     * Restarts the store check, and any earlier job is cancelled first, so only the latest call
     * reaches checkStorePromotion; a connection during the startup delay, for instance, cancels
     * the 500 ms startup check.
     */
    private fun checkLastStoreAndSlot(delay: Long = 0, isOnConnection: Boolean = false) {
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO).launch {
            // A delay of zero returns at once; a non-zero delay is the window in which a later
            // call can still cancel this one.
            delay(delay)
            // Stores returned here feed the promotion check, and a null result is treated as no
            // stores.
            val stores = deliveryBusinessModel.checkLastStoreAndSlot()
            checkStorePromotion(stores.orEmpty())
            checkInsiderNotifications()
        }
        // invokeOnCompletion also fires when the job is cancelled or fails, so a
        // connection-triggered call still leads to the concurrent-cart check even if a later call
        // cancelled its job.
        job?.invokeOnCompletion {
            if (isOnConnection) {
                checkConcurrentCart()
            }
        }
    }

    override fun onCleared() {
        // Both observers were registered with observeForever, and the connect action with the
        // connection; either would otherwise keep this view model reachable.
        deliveryBusinessModel.deliveryInfos.removeObserver(deliveryInfosObserver)
        userBusinessModel.me.removeObserver(meObserver)
        connexionBusinessModel.removeOnConnect(onConnectAction)
        super.onCleared()
    }

    /**
     * postValue lets the callers running on IO coroutines switch tabs without being on the main
     * thread.
     */
    private fun setTab(aTab: Tab) { selectedTab.postValue(aTab) }

    override fun onActivitytoBackground() {
    }

    /**
     * Reloads the user, from the server when forced.
     */
    fun refresh(force: Boolean) {
        userBusinessModel.me.launchUpdate(force)
    }

    override fun displayRatingDialog() {
        oneShotAction.postValue(OneShotAction.DisplayRatingDialog)
    }

    /**
     * All four stored values must hold, and the counters must match exactly: last order rating 5
     * and exactly 2 recent orders. A count of 3 or a rating of 4 keeps the dialog hidden.
     */
    override fun handleRatingDialogVisibility(): Boolean {
        val isSinceFifteenDays = sharedPreferences.getBoolean("is_since_fifteen_days", false)
        val isAppRatingSinceOneMonth = sharedPreferences.getBoolean("is_one_month_from_app_rating", false)
        val lastOrderRating = sharedPreferences.getInt("last_order_rating", 0) == 5
        val numberOrderRating = sharedPreferences.getInt("number_of_last_orders", 0) == 2
        return (isSinceFifteenDays && isAppRatingSinceOneMonth && numberOrderRating && lastOrderRating)
    }

    /**
     * Resets both counters so handleRatingDialogVisibility returns false until both are written
     * again, and records when the dialog closed.
     */
    override fun onRatingDialogClosed() {
        sharedPreferences.edit {
            putLong("last_rating_date", System.currentTimeMillis())
            putInt("last_order_rating", 0)
            putInt("number_of_last_orders", 0)
        }
        pianoAnalyticsManager.sendPianoPageDisplayEvent("", null, "popin_notation_app", null)
    }

    override fun onCategoryToOpen(slugId: String, subSlugId: String?) {
        oneShotAction.postValue(OneShotAction.OpenCatalog(slugId, subSlugId))
    }

    /**
     * The address shown depends on the mode: the store's own address in click and collect,
     * otherwise the delivery address.
     */
    override fun onChangeStoreClicked() {
        val selectedStore = deliveryBusinessModel.deliveryInfos.value?.selectedStore
        if (selectedStore != null) {
            val address = if (deliveryBusinessModel.isClickAndCollect)
                selectedStore.getFullAddress()
            else
                deliveryBusinessModel.deliveryInfos.value?.deliveryAddress?.let { a -> a.getFullAddress() }
                    ?: ""

            // The slot falls back to asap when none is set, and the delivery address id is sent
            // even in click and collect.
            oneShotAction.postValue(
                OneShotAction.OpenSelectStoreActivity(
                    address,
                    deliveryBusinessModel.deliveryInfos.value?.deliveryAddress?.id,
                    deliveryBusinessModel.deliveryInfos.value?.slot
                        ?: "asap",
                    deliveryBusinessModel.isClickAndCollect
                )
            )
        } else {
            // Without a selected store there is nothing to change from, so a generic error is
            // shown.
            oneShotAction.postValue(OneShotAction.DisplayError(applicationContext.getString(R.string.unknown_error_message)))
        }
    }

    override fun onPromotionToOpen() {
        pianoAnalyticsManager.sendPianoClickNavigation("Promo", "vignette_rayon")
        // The event carries the current time as its date parameter.
        insiderManager.sendInsiderEventWithParameters("access_promo") {
            it.addParameterWithDate("date", Date())
        }
        oneShotAction.postValue(OneShotAction.OpenPromotion("Promotions"))
    }

    override fun openSearch() {
        // The tab switch is posted before the search action on the shared channel.
        toOrderHome()
        sharedOneShotAction.postValue(OneShotAction.OpenCatalogSearch)
    }

    /**
     * Null ids are ignored; otherwise any pending store-and-slot check is cancelled before the
     * store is set, and the promotion check then looks only at the new selected store.
     */
    override fun selectStore(storeId: String?) {
        storeId?.let {
            job?.cancel()
            deliveryBusinessModel.setStoreInfosById(it)
            checkStorePromotion(listOf())
        }
    }

    override fun toAccount() {
        setTab(Tab.Account)
        pianoAnalyticsManager.sendPianoClickNavigation("compte", "tab_nav")
    }

    override fun toCart() {
        // With a null or empty store id the user is sent to the slot and address selector instead
        // of the cart tab; the click is tagged in both cases.
        if(deliveryBusinessModel.deliveryInfos.value?.storeId.isNullOrEmpty()) {
            oneShotAction.postValue(OneShotAction.OpenSlotAddressSelector)
        } else {
            setTab(Tab.Cart)
        }
        pianoAnalyticsManager.sendPianoClickNavigation("panier", "tab_nav")
    }

    override fun toFavorites(selectedTab: Int?) {
        setTab(Tab.Favorites(selectedTab))
        pianoAnalyticsManager.sendPianoClickNavigation("favoris", "tab_nav")
    }

    override fun toFidelity(selectedTab: Int?) {
        taggingManager.trackCriteoBibiEvent()
        // The tab carries whether the user has a fidelity card, and the fidelity icon is reset to
        // its plain pair.
        setTab(Tab.Fidelity(userBusinessModel.isFidelityCardExistant, selectedTab))
        setFidelityIconNavigation(false)

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26, so below it no channel is deleted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(FIDELITY_CHANNEL_ID)
        }
        pianoAnalyticsManager.sendPianoClickNavigation("fidelite", "tab_nav")
    }

    override fun toOrderHome() {
        setTab(Tab.OrderHome)
        pianoAnalyticsManager.sendPianoClickNavigation("commander", "tab_nav")
    }

    /**
     * Both order-mode widget actions end here and go through the cart flow.
     */
    override fun toOrderOpeningSelectMode() {
        toCart()
    }

    /**
     * The favourites login and empty states lead to the account tab, which tags the click.
     */
    override fun sendProfileClickEvent() {
        toAccount()
    }

    /**
     * Delegates so that tagging and navigation match a tap on the promotions entry.
     */
    override fun sendPromotionsClickEvent() {
        onPromotionToOpen()
    }

    /**
     * Posts tracking when the user has a last order, otherwise a generic error, so exactly one of
     * the two actions is posted.
     */
    override fun trackCurrentOrder() {
        val lastOrder = userBusinessModel.me.value?.lastOrder
        lastOrder?.also {
            oneShotAction.postValue(OneShotAction.TrackCurrentOrder(it.id))
        }
        lastOrder ?: oneShotAction.postValue(OneShotAction.DisplayError(applicationContext.getString(R.string.unknown_error_message)))
    }

    @Throws(JSONException::class)
    override fun manageBranchDeepLinks(referringParams: JSONObject?) {
        // Parsing is left to the deeplink handler, and a null result means there is nothing to
        // dispatch.
        val deepLinkObject = deeplinkHandler.manageBranchDeepLinks(referringParams)
        deepLinkObject?.also {
            treatDeeplinkObject(deepLinkObject)
        }
    }

    /**
     * Returns true only when the handler recognised the uri and it was dispatched.
     */
    override fun treatManualDeepLink(uri: Uri): Boolean {
        val deepLinkObject = deeplinkHandler.manageManualDeeplink(uri)
        deepLinkObject?.also {
            treatDeeplinkObject(deepLinkObject)
        }
        return deepLinkObject != null
    }

    /**
     * Handle here manual widget
     */
    override fun treatManualWidget(action: String) {
        // ACTION_MAIN is a plain launch and does nothing, unknown actions are only logged, and the
        // shops widget opens favorites with no chosen sub-tab.
        when (action) {
            Intent.ACTION_MAIN -> { }
            "OPEN_BIBI_FROM_WIDGET" -> toFidelity()
            "OPEN_SHOPS_FROM_WIDGET" -> toFavorites()
            "OPEN_ORDER_TRACKING_FROM_WIDGET" -> trackCurrentOrder()
            "OPEN_ORDER_SCREEN_FROM_WIDGET" -> toCart()
            "OPEN_ORDER_DELIVERY_SCREEN_FROM_WIDGET" -> toOrderOpeningSelectMode()
            "OPEN_ORDER_CLICK_AND_COLLECT_SCREEN_FROM_WIDGET" -> toOrderOpeningSelectMode()
            else -> Timber.e("Widget action error : UnknownError action : $action")
        }
    }

    /**
     * Dispatch a deeplink to the matching tab or action
     */
    private fun treatDeeplinkObject(deepLinkObject: DeeplinkHandler.DeepLinkObject) {
        // Most branches switch tab first and then post the follow-up action.
        when (deepLinkObject) {
            is DeeplinkHandler.DeepLinkObject.DeeplinkError -> {
                oneShotAction.postValue(OneShotAction.DisplayError(deepLinkObject.message))
            }
            is DeeplinkHandler.DeepLinkObject.Account -> {
                toAccount()
                // The account tab always opens, and the login screen is added only for a
                // disconnected user.
                if (!deepLinkObject.isConnected) {
                    oneShotAction.postValue(
                        OneShotAction.DisplayConnectionScreen
                    )
                }
            }
            DeeplinkHandler.DeepLinkObject.Cart -> toCart()
            is DeeplinkHandler.DeepLinkObject.CatalogCategory -> {
                // Without a category slug the catalog search opens instead.
                deepLinkObject.slugId?.also {
                    onCategoryToOpen(it)
                } ?: openSearch()
            }
            is DeeplinkHandler.DeepLinkObject.Fidelity -> toFidelity(deepLinkObject.selectedTab)
            DeeplinkHandler.DeepLinkObject.Groceries -> toOrderHome()
            is DeeplinkHandler.DeepLinkObject.Mentoring -> onDeepLinkMentoring(deepLinkObject.mentoringCode)
            is DeeplinkHandler.DeepLinkObject.OrderDetail -> onOrderDeepLink(deepLinkObject.orderId, deepLinkObject.address, deepLinkObject.slot, deepLinkObject.origin)
            is DeeplinkHandler.DeepLinkObject.Orders -> {
                toAccount()
                // Connected users get their order list; others get the login screen on top of the
                // account tab.
                if (deepLinkObject.isConnected) {
                    oneShotAction.postValue(
                        OneShotAction.OpenOrders
                    )
                } else {
                    oneShotAction.postValue(
                        OneShotAction.DisplayConnectionScreen
                    )
                }
            }
            is DeeplinkHandler.DeepLinkObject.Inscription -> {
                toAccount()
                if (!deepLinkObject.isConnected) {
                    oneShotAction.postValue(
                        OneShotAction.DisplayRegisterScreen
                    )
                }
            }
            is DeeplinkHandler.DeepLinkObject.ProductDetail -> onProductDetailDeeplink(deepLinkObject.id)
            DeeplinkHandler.DeepLinkObject.Promotion -> onDeepLinkPromotion()
            is DeeplinkHandler.DeepLinkObject.Recipes -> openRecipeCatalog(deepLinkObject.isConnected, null)
            is DeeplinkHandler.DeepLinkObject.RecipeCategory -> openRecipeCatalog(deepLinkObject.isConnected, deepLinkObject.categoryId)
            is DeeplinkHandler.DeepLinkObject.Reload -> {
                toFidelity()
                // The reload screen opens on top of the fidelity tab only when a fidelity card
                // exists.
                if (deepLinkObject.isFidExistant) {
                    oneShotAction.postValue(OneShotAction.OpenFidelityReload)
                }
            }
            is DeeplinkHandler.DeepLinkObject.Selections -> {
                // The slug is kept in the view model before switching to the order home tab.
                slugSelectionToOpen = deepLinkObject.slugSelectionToOpen
                toOrderHome()
            }
            DeeplinkHandler.DeepLinkObject.Settings -> {
                toAccount()
                oneShotAction.postValue(OneShotAction.OpenSettings)
            }
            is DeeplinkHandler.DeepLinkObject.SponsorShip -> {
                if (deepLinkObject.isConnected) {
                    oneShotAction.postValue(OneShotAction.OpenMentoring)
                } else {
                    oneShotAction.postValue(OneShotAction.DisplayConnectionScreen)
                }
            }
            is DeeplinkHandler.DeepLinkObject.ProductBanner -> {
                toOrderHome()
                // When the banner has no slug, null is posted on the shared channel.
                sharedOneShotAction.postValue(deepLinkObject.bannerSlugToOpen?.let {
                    OneShotAction.OpenProductsBanner(it)
                })
            }
            is DeeplinkHandler.DeepLinkObject.ResetPassword -> {
                deepLinkObject.token?.also {
                    oneShotAction.postValue(OneShotAction.DisplayResetPasswordScreen(it))
                } ?: oneShotAction.postValue(OneShotAction.DisplayError(applicationContext.getString(R.string.unknown_error_message)))
            }
            is DeeplinkHandler.DeepLinkObject.SelectStore -> {
                toOrderHome()
                // selectStore ignores a null store id, which leaves the user on the order home tab
                // with nothing selected.
                isAppOpenedForStoreSelection = true
                selectStore(deepLinkObject.storeId)
            }
        }
    }

    // region Branch & manual deeplinks

    private fun onOrderDeepLink(orderId: String?, deliveryAddress: String?, deliverySlot: String?, orderOrigin: String?) {
        // The origin is recorded for tagging even when the order id is null, and in that case
        // nothing else happens.
        orderOrigin?.also {
            taggingManager.origin = it
        }
        orderId?.let {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // On success the cart flow opens from the IO coroutine; any failure is logged
                    // and shown as a generic error.
                    cartBusinessModel.onDeepLink(orderId, orderOrigin, deliveryAddress, deliverySlot)
                    toCart()
                } catch (e: Exception) {
                    Timber.e(e)
                    oneShotAction.postValue(OneShotAction.DisplayError(applicationContext.getString(R.string.unknown_error_message)))
                }
            }
        }
    }

    private fun onProductDetailDeeplink(productId: String?) {
        launch {
            // Delivery or Click and collect
            try {
                // The product is fetched for the delivery store, or for REF when none is set, and
                // its quantity in the cart is looked up by its metiCode.
                val product = services.getProductDetailsAsProduct(
                    productId!!,
                    deliveryBusinessModel.deliveryStoreId ?: "REF"
                )
                val quantityInCart = cartBusinessModel.getItemQuantityInCart(
                    product.metiCode
                )
                oneShotAction.postValue(OneShotAction.OpenProductDetail(product, quantityInCart))
            } catch (exc: Exception) {
                // Any failure, including a missing product id, shows the unavailable-product error
                // and then routes to the cart flow.
                oneShotAction.postValue(
                    OneShotAction.DisplayError(
                        applicationContext.getString(R.string.unavailable_product_error)
                    )
                )
                toCart()
                Timber.e(exc)
            }
        }
    }

    private fun onDeepLinkPromotion() {
        toOrderHome()
        oneShotAction.postValue(OneShotAction.OpenPromotion("Promotions"))
    }

    private fun setFidelityNotification(nbChestOffers: Int) {
        oneShotAction.postValue(OneShotAction.SendFidelityNotification(nbChestOffers))
        fidelityUtils.setLastOfferNotificationDate()
    }

    /**
     * Disconnected users are sent to favorites with sub-tab 1. When Miam is not yet active, the
     * recipe action waits for its init callback rather than being dropped.
     */
    private fun openRecipeCatalog(isConnected: Boolean, categoryId: String?) {
        try {
            if (isConnected) {
                if (miamManager.isMiamActivated().value == true) {
                    oneShotAction.postValue(OneShotAction.OpenRecipeCategory(categoryId))
                } else {
                    miamManager.setInitCallback {
                        oneShotAction.postValue(OneShotAction.OpenRecipeCategory(categoryId))
                    }
                }
            } else {
                toFavorites(1)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }


    /**
     * Only a non-empty code is accepted, and a connected user gets nothing. For a disconnected
     * user the code is checked remotely: an Invalid result clears the stored mentor code and shows
     * its reason, any other validity stores the code and opens registration, and a null result
     * does nothing.
     */
    private fun onDeepLinkMentoring(mentoringCode: String?) {
        if (mentoringCode != null && mentoringCode.isNotEmpty()) {
            if (!connexionBusinessModel.isConnected()) {
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val result = mentoringRepository.validateMentorCode(mentoringCode)
                        result?.let {
                            (it.validity as? MentorCodeValidity.Invalid)?.let { invalid ->
                                userBusinessModel.mentorCode = null
                                oneShotAction.postValue(OneShotAction.ShowMessageMentoreCodeInvalid(invalid.reason))
                            } ?: run {
                                userBusinessModel.mentorCode = mentoringCode
                                oneShotAction.postValue(OneShotAction.DisplayRegisterScreen)
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        oneShotAction.postValue(OneShotAction.DisplayError((applicationContext.getString(R.string.unknown_error_message))))
                    }
                }
            }
        } else {
            oneShotAction.postValue(OneShotAction.DisplayError((applicationContext.getString(R.string.unknown_error_message))))
        }
    }
    // endregion

    // region promo store
    private fun shouldDisplayPromoDialog(onSuccess: ((currentDate: String) -> Unit)?) {
        // Today's date as dd/MM/yyyy in the default locale is the daily key, so comparing strings
        // lets the dialog show again once the local date changes.
        val currentDate =
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())
        val promoDisplayedDate =
            sharedPreferences.getString("store_promo_last_display_date", null)
        // Nothing runs without a selected store, even when other stores have promotions.
        deliveryBusinessModel.deliveryInfos.value?.selectedStore?.also {
            if (promoDisplayedDate == null || promoDisplayedDate != currentDate) {
                onSuccess?.invoke(currentDate)
            }
        }
    }

    /**
     * Store Promo last display
     */
    private fun onPromoDialogDisplayed(currentDate: String) {
        sharedPreferences.edit {
            putString("store_promo_last_display_date", currentDate)
        }
    }
    // endregion

    private fun setFidelityIconNavigation(isNewOffers: Boolean) {
        // Picks between the new-offer and plain drawable pairs, selected icon first, then
        // unselected.
        if (isNewOffers) {
            oneShotAction.postValue(OneShotAction.ChangeFidelityIcon(R.drawable.ic_tab_fidelity_selected_new, R.drawable.ic_tab_fidelity_new))
        } else {
            oneShotAction.postValue(OneShotAction.ChangeFidelityIcon(R.drawable.ic_tab_fidelity_selected, R.drawable.ic_tab_fidelity))
        }
    }
}
