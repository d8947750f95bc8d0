/*
 * Holds the signed-in user's managed data and the actions that change it. Each action calls the
 * remote service first and then edits the matching ManagedData, so observers see the change
 * without a refetch. The launch* methods, rateOrder and updateCurrentOrderState start coroutines
 * on Dispatchers.IO and return at once. The suspend variants let the caller await them and see any
 * failure. currentOrder is derived from me, so each new me value passes through
 * CurrentOrderUpdater, while the opt-in flags live in SharedPreferences rather than in the caches.
 */
package com.lanroren.catalogue.business

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.data.Constants
import com.lanroren.catalogue.business.data.ManagedData
import com.lanroren.catalogue.business.data.UserCache
import com.lanroren.catalogue.datamodel.address.DeliveryAddress
import com.lanroren.catalogue.datamodel.auth.UserInput
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.auth.me.orders.StoreOrder
import com.lanroren.catalogue.datamodel.auth.toUserInput
import com.lanroren.catalogue.datamodel.mentoring.MentoringInfos
import com.lanroren.catalogue.datamodel.orders.PurchaseResult
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.model.BuildConfig
import com.lanroren.catalogue.network.RetrofitFactoryImpl
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.network.services.UpdatePasswordRequest
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import com.lanroren.catalogue.utils.isValidPhoneNumber
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.net.URLEncoder
import java.util.Date
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The user's data (me, addresses, orders, mentoring), each cached per user and dropped on logout,
 * and the actions on it. While the current order is observed it is refreshed every 30 seconds.
 */
class UserBusinessModelImpl(
    val connexionBusinessModel: ConnexionBusinessModel,
    val services: Services,
    val lanrorenService: LanrorenAPIService,
    val orderBusinessModel: OrderBusinessModel,
    val userCache: UserCache,
    val taggingManager: TaggingManager,
    val kdataTaggingManager: KdataTaggingManager,
    val insiderManager: InsiderManager,
    val pianoAnalyticsManager: PianoAnalyticsManager,
    val sharedPreferences: SharedPreferences,
    firebase: FirebaseCrashlytics,
) : UserBusinessModel {

    val crashlytics = firebase

    /**
     * Runnables posted through this handler run on the main thread, whichever thread posts them.
     */
    val currentOrderHandler = Handler(Looper.getMainLooper())
    var currentOrderRunnableCode: Runnable? = null

    override val me: ManagedData<MeOutput> = MeCache(this, userCache, connexionBusinessModel)
    override val mentoringInfos: ManagedData<MentoringInfos> = MentoringInfosCache(this, userCache, connexionBusinessModel)
    /**
     * The TypeToken types carry the full generic payload type, whose type arguments would
     * otherwise be erased at runtime.
     */
    override val userAddresses: ManagedData<List<DeliveryAddress>> =
        UserAddressesData(this, userCache, connexionBusinessModel, UserAddressesTypeToken().type)
    override val purchases: ManagedData<PurchaseResult<Order>> =
        PurchasesCache(this, userCache, connexionBusinessModel, PurchasesTypeToken().type)
    /**
     * Among the caches built here, only this one gets the extra Long argument, which evaluates to
     * 120000.
     */
    override val inStorePurchases: ManagedData<List<StoreOrder>> =
        InStorePurchasesData(this, 2 * 60 * 1000L, userCache, connexionBusinessModel, InStorePurchasesTypeToken().type)
    override val lastDeliveredOrder: ManagedData<Order> =
        LastDeliveredOrderCache(this, userCache, connexionBusinessModel, LastDeliveredOrderTypeToken().type)

    override val currentOrder: LiveData<Order> = MediatorLiveData<Order>().apply {
        val currentOrderUpdater = CurrentOrderUpdater(this@UserBusinessModelImpl)
        // This is recomputed on each emission of me. A null me yields a null currentOrder value
        // without calling the updater.
        addSource(me) { value = it?.let(currentOrderUpdater) }
    }

    override var customerState: String? = null
    override var mentorCode: String? = null
    override var inAppOrderNb: Int = 0
    override var inStoreOrderNb: Int = 0

    init {
        // The action is registered once per instance, so building two instances registers two
        // actions.
        connexionBusinessModel.addOnConnect(ClearMentorCodeAction(this))
    }

    override val isConnected: Boolean
        get() = connexionBusinessModel.isConnected()

    override val isFidelityCardExistant: Boolean
        get() = me.value?.fidelityCard?.id != null

    override val isConnectedWithFid: Boolean
        get() = isConnected && isFidelityCardExistant

    override val postalAddress: DeliveryAddress?
        get() = userAddresses.value?.firstOrNull()

    override val fullName: String?
        get() = me.value?.let { "${it.firstName} ${it.lastName}" }

    override val topProductsIds: List<String>
        get() = me.value?.topProductsIds ?: emptyList()

    /**
     * This is null until purchases has a value, and after that it is the sum of the two counters.
     * For example, 3 in-app and 2 in-store give 5, even if the counters were set before purchases
     * loaded.
     */
    override val nbOrders: Int?
        get() = purchases.value?.let { inAppOrderNb + inStoreOrderNb }

    /**
     * Reads default to false when the key was never written. apply() writes asynchronously, so the
     * setter returns before the value reaches disk.
     */
    override var optinMarketing: Boolean
        get() = sharedPreferences.getBoolean(KEY_OPTIN_MARKETING, false)
        set(value) = sharedPreferences.edit().putBoolean(KEY_OPTIN_MARKETING, value).apply()

    override var optinECommerce: Boolean
        get() = sharedPreferences.getBoolean(KEY_OPTIN_ECOMMERCE, false)
        set(value) = sharedPreferences.edit().putBoolean(KEY_OPTIN_ECOMMERCE, value).apply()

    override fun updateOptinMarketing(value: Boolean) {
        // The value is stored locally and then pushed to Insider. Assigning optinMarketing
        // directly would skip the push opt-in update.
        optinMarketing = value
        insiderManager.updatePushOptin(value)
    }

    override fun isUserSalarie(me: MeOutput): Boolean = me.namespace == NAMESPACE_SALARIES

    override fun isPhoneNumberValid(num: String): Boolean = num.isValidPhoneNumber()

    /**
     * The == true comparison turns a null me, last order or cart into false.
     */
    override fun isInLastOrder(productId: String): Boolean =
        me.value?.lastOrder?.cart?.any { it.product.id == productId } == true

    override suspend fun editInfos(firstName: String?, lastName: String?, email: String?, birthDate: Date?, phone: String?) {
        // The date is formatted once and reused for both the request and the local edit, so the
        // two hold the same string.
        val birthdate = birthDate?.let { DateFormatFactory.DATE_FORMAT_FACTORY().format(it) }
        // Each null argument keeps the current value, so only the given fields change. With no me
        // loaded, the base is an empty UserInput.
        val input = me.value?.toUserInput() ?: UserInput()
        services.editUser(
            input.copy(
                firstName = firstName ?: input.firstName,
                lastName = lastName ?: input.lastName,
                email = email ?: input.email,
                birthdate = birthdate ?: input.birthdate,
                phone = phone ?: input.phone
            )
        )
        // This runs only after editUser returns, so a failed request leaves the local me
        // untouched.
        me.editData(EditInfosMapper(firstName, lastName, email, birthdate, phone))
    }

    override fun launchLikeProduct(
        product: Product,
        quantity: Int?,
        index: Int,
        catalogParams: PianoAnalyticsUtils.CategoryListParams?,
        onFirst: () -> Unit
    ) {
        val action = LikeProductAction(
            this, product, quantity, index,
            catalogParams ?: PianoAnalyticsUtils.CategoryListParams(null, null), onFirst
        )
        // A new scope is created on each call, so the job is tied to no lifecycle and is never
        // cancelled with a screen.
        CoroutineScope(Dispatchers.IO).launch { action() }
    }

    /**
     * True when this is the user's first favourite product.
     */
    override suspend fun likeProduct(
        product: Product,
        quantity: Int?,
        index: Int,
        catalogParams: PianoAnalyticsUtils.CategoryListParams?
    ): Boolean {
        // This is read before the local edit adds the product, since afterwards the list could not
        // be empty.
        val isFirst = topProductsIds.isEmpty()
        // If the server call throws, no local edit or analytics event follows.
        services.likeProduct(product.id)
        me.editData(TopProductsAdder(product))
        pianoAnalyticsManager.sendWishListEvent(true, product, quantity, catalogParams?.listName)
        kdataTaggingManager.onProductFavoriteKdata(product.ean)
        // The first and second menu slugs are passed. getOrNull gives null when the product has
        // fewer menus.
        insiderManager.sendLastFavorited(
            product.title,
            product.brand,
            product.menus?.getOrNull(0)?.slug,
            product.menus?.getOrNull(1)?.slug
        )
        return isFirst
    }

    override fun launchUnlikeProduct(product: Product, quantity: Int?, listNameParam: String?) {
        // A null list name becomes the empty string for the action.
        val action = UnlikeProductAction(this, product, quantity, listNameParam ?: "")
        CoroutineScope(Dispatchers.IO).launch { action() }
    }

    override suspend fun unlikeProduct(product: Product, quantity: Int?, listNameParam: String?) {
        // Unliking sends metiCode, while likeProduct sends id.
        services.unlikeProduct(product.metiCode)
        me.editData(TopProductsRemover(product))
        pianoAnalyticsManager.sendWishListEvent(false, product, quantity, listNameParam)
    }

    override suspend fun fetchCustomerState() {
        customerState = services.getCustomerState().state
    }

    /**
     * The caller gets no result and errors are only logged. The local order is updated only after
     * orderRated succeeds.
     */
    override fun rateOrder(orderId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                services.orderRated(orderId)
                purchases.editData(PurchaseOrderUpdater(orderId))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override suspend fun deleteUser() {
        services.deleteUser()
        // Logout runs only if the server delete returns without throwing.
        connexionBusinessModel.logoutAfterDeleteAccount(ConnexionBusinessModel.LogoutType.FromUser)
    }

    override suspend fun updatePassword(password: String, oldPassword: String) {
        lanrorenService.updatePassword(UpdatePasswordRequest(password, oldPassword))
    }

    override fun overWriteLastOrder(newOrder: Order) {
        me.editData(MeOutputWithOrder(newOrder))
    }

    /**
     * Link adding the fidelity card, with the given balance, to a wallet; signed with the wallet
     * secret. Null without a card.
     */
    override fun getCaptainWalletUrl(cagnotte: String): String? {
        // Null is returned when me is not loaded, as well as when there is no card.
        val user = me.value ?: return null
        val card = user.fidelityCard?.id ?: return null
        // The signature covers this exact encoded string, so changing the parameter order or the
        // encoding changes the signature.
        val query = listOf(
            "card" to card,
            "cagnotte" to cagnotte,
            "firstname" to user.firstName,
            "lastname" to user.lastName
        ).joinToString("&") { (key, value) -> "$key=${URLEncoder.encode(value, "UTF-8")}" }
        val mac = Mac.getInstance("HmacSHA256").apply {
            init(SecretKeySpec(BuildConfig.CAPTAIN_WALLET_SECRET.toByteArray(), "HmacSHA256"))
        }
        // Each byte becomes two lowercase hex digits, so the 32-byte HMAC-SHA256 output gives 64
        // characters.
        val signature = mac.doFinal(query.toByteArray()).joinToString("") { "%02x".format(it) }
        return "${RetrofitFactoryImpl.API_BASE_URL}captainwallet/?$query&signature=$signature"
    }

    /**
     * The card id is copied into preferences, and the key is removed when there is no card, so an
     * earlier card number does not linger.
     */
    fun persistsFidEan(me: MeOutput) {
        sharedPreferences.edit().apply {
            val ean = me.fidelityCard?.id
            if (ean != null) putString(Constants.FID_EAN13_KEY, ean) else remove(Constants.FID_EAN13_KEY)
        }.apply()
    }

    fun updateCurrentOrderState(orderId: String) {
        // Exceptions from refreshOrderStatus are not caught in this coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            refreshOrderStatus(orderId)
        }
    }

    companion object {
        private const val KEY_OPTIN_MARKETING = "OPTIN_MARKETING"
        private const val KEY_OPTIN_ECOMMERCE = "OPTIN_ECOMMERCE"
        /**
         * isUserSalarie compares this exactly, so a namespace with different case does not match.
         */
        private const val NAMESPACE_SALARIES = "salaries"
    }
}
