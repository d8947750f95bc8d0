/*
 * Turns screen, cart, order and account events into Kdata tracking calls on KdataAPIService. Each
 * public on...Kdata method picks an action string, fills a few named arguments of one private
 * helper and leaves the rest null. The helper checks OneTrustManager consent, then starts a
 * coroutine on Dispatchers.IO. That coroutine reads the advertising id and the current user's
 * guid, flattens lists into strings and calls trackUrlKdata. Errors are logged and the event is
 * dropped, so callers never see a failure.
 */
package com.lanroren.catalogue.analytics

import android.content.Context

import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.fidelity.FidelityChallenge
import com.lanroren.catalogue.datamodel.fidelity.Offer
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.network.services.KdataAPIService
import com.google.android.gms.ads.identifier.AdvertisingIdClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

/**
 * The API service and Context come in through the constructor, while UserBusinessModel and
 * OneTrustManager are supplied by Koin through KoinComponent.
 */
class KdataTaggingManagerImpl(private val kdataAPIService: KdataAPIService, applicationContext: Context) :
    KdataTaggingManager,KoinComponent {

    /**
     * Resolved by Koin's inject delegate on first use, and read only inside the coroutine to fetch
     * the signed-in user's guid.
     */
    private val userBusinessModel: UserBusinessModel by inject()
    /**
     * Consulted twice per event: once to decide whether to send at all and once to fill the
     * consent flag.
     */
    private val oneTrustManager: OneTrustManager by inject()
    private val applicationContext = applicationContext

    /**
     * Every parameter defaults to null, so each caller names only what its event needs. Nulls
     * reach trackUrlKdata as null, except lists, which become comma-joined strings, and action,
     * which becomes an empty string.
     */
    private fun sendKdataTrackingEventWithDefaults(
        action: String? = null,
        step: Int? = null,
        birthDay: String? = null,
        firstName: String? = null,
        lastName: String? = null,
        userPhone: String? = null,
        codes: List<String>? = null,
        names: List<String>? = null,
        orderAmount: String? = null,
        searchTerms: String? = null,
        categoryBreadcrumbs: List<String>? = null,
        screenName: String? = null,
        postalCode: String? = null,
        storeId: String? = null,
        sku: String? = null,
        filter: String? = null,
        note: Int? = null
    ) {
        // Without consent nothing is launched and the call returns at once.
        if (oneTrustManager.isKDataAllowed(applicationContext)) {
            // A fresh scope per call, tied to no lifecycle, so each event runs on its own and two
            // quick events may reach the server in either order. The IO dispatcher matters because
            // getAdvertisingIdInfo blocks and must not run on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // This call can throw when Google Play services are missing or fail, and the
                    // catch below then drops the event. A null id is replaced by a fixed
                    // placeholder in the call below.
                    val googleAdsId = (AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)).id

                    val device = "app"
                    val site = "fp11"
                    // Read again at send time; it is true unless consent was withdrawn between the
                    // check above and now.
                    val isActive = oneTrustManager.isKDataAllowed(applicationContext)
                    // Null when no user is loaded, and userId is then sent as null.
                    val customerId = userBusinessModel.me.value?.guid
                    // For example, ["a","b"] becomes "a,b"; an empty list becomes an empty string,
                    // while null stays null.
                    val codesString = codes?.joinToString(",")
                    val namesString = names?.joinToString(",")
                    // Only the first four entries are used, and getOrNull makes missing ones null.
                    // So ["x","y"] fills breadcrumbs 1 and 2 and leaves 3 and 4 null.
                    val categoryBreadcrumb1 = categoryBreadcrumbs?.getOrNull(0)
                    val categoryBreadcrumb2 = categoryBreadcrumbs?.getOrNull(1)
                    val categoryBreadcrumb3 = categoryBreadcrumbs?.getOrNull(2)
                    val categoryBreadcrumb4 = categoryBreadcrumbs?.getOrNull(3)

                    // couponId, productEan and screenCategory are always null.
                    kdataAPIService.trackUrlKdata(
                        device = device,
                        customer = site,
                        type = action.orEmpty(),
                        idfa = googleAdsId ?: "00000000-0000-0000-0000-000000000000",
                        consent = isActive,
                        userId = customerId,
                        step = step,
                        birthDay = birthDay,
                        firstName = firstName,
                        lastName = lastName,
                        userPhone = userPhone,
                        listeEan = codesString,
                        cartItemLine = namesString,
                        orderAmount = orderAmount,
                        searchTerms = searchTerms,
                        categoryBreadcrumb1 = categoryBreadcrumb1,
                        categoryBreadcrumb2 = categoryBreadcrumb2,
                        categoryBreadcrumb3 = categoryBreadcrumb3,
                        categoryBreadcrumb4 = categoryBreadcrumb4,
                        screenCategory = null,
                        screenName = screenName,
                        couponId = null,
                        postalCode = postalCode,
                        storeId = storeId,
                        productEan = null,
                        sku = sku,
                        filter = filter,
                        note = note
                    )
                } catch (e: Exception) {
                    // Nothing is retried or rethrown; the event is lost.
                    Timber.e(e)
                }
            }
        }
    }

    override fun onAccountDisplayedKdata() {
        // Screen names such as "Compte" are sent exactly as given.
        sendKdataTrackingEventWithDefaults(action = "view", screenName ="Compte")
    }

    /**
     * A null ean yields an empty list, so names becomes an empty string rather than null.
     */
    override fun onAddToCartKdata(ean: String?) {
        sendKdataTrackingEventWithDefaults(action = "addtocart", names = listOfNotNull(ean))
    }

    override fun onBibiDisplayedKdata() {
        sendKdataTrackingEventWithDefaults(action ="view", screenName = "Fidelite")
    }

    override fun onChallengeDetail(challenge: FidelityChallenge) {
        // The challenge eans go in names. An explicit empty categoryBreadcrumbs list leaves all
        // breadcrumb fields null.
        sendKdataTrackingEventWithDefaults(action ="view", names = challenge.eans, categoryBreadcrumbs = emptyList(), screenName = challenge.title)
    }

    override fun onFavoritesDisplayedKdata() {
        sendKdataTrackingEventWithDefaults(action ="view", screenName = "Favoris")
    }

    override fun onFilterChangedKdata(filterLabel: String?) {
        sendKdataTrackingEventWithDefaults(action = "filtre", filter = filterLabel)
    }

    override fun onHomeDisplayedKdata() {
        sendKdataTrackingEventWithDefaults(action ="view", screenName ="Commander")
    }

    /**
     * The step is fixed at 2 for this event.
     */
    override fun onLetsGoClickKdata(postalCode: String?, storeId: String?) {
        sendKdataTrackingEventWithDefaults(action ="location1", step = 2, postalCode = postalCode, storeId = storeId)
    }

    override fun onListProductDisplayedKdata() {
        sendKdataTrackingEventWithDefaults(action ="view", screenName ="Liste de produits")
    }

    override fun onOfferDetail(offer: Offer) {
        sendKdataTrackingEventWithDefaults(action = "view", names = offer.eans, categoryBreadcrumbs = emptyList(), screenName = offer.name)
    }

    /**
     * Order events put the eans in codes, which goes to listeEan, while cart events use names,
     * which goes to cartItemLine.
     */
    override fun onOrderCanceledKdata(eans: List<String>) {
        sendKdataTrackingEventWithDefaults(action = "cancel", codes = eans)
    }

    override fun onOrderConfirmationKdata(eans: List<String>) {
        sendKdataTrackingEventWithDefaults(action = "order", codes = eans)
    }

    override fun onOrderTunnelStepKdata(step: Int, eans: List<String>, orderAmount: Double?) {
        // A null amount leaves orderAmount unset. Otherwise it is sent as text, e.g. 12.5 becomes
        // "12.5".
        sendKdataTrackingEventWithDefaults(action = "cart", step = step, names = eans, orderAmount = orderAmount?.toString())
    }

    override fun onPreRegisterKdata(step: Int) {
        sendKdataTrackingEventWithDefaults(action = "preinscription", step = step)
    }

    override fun onProductDetailKdata(product: Product) {
        // The menu ids feed the breadcrumb fields, and the product's own ean goes in names. A product
        // without menus sends no breadcrumbs.
        sendKdataTrackingEventWithDefaults(
            action = "view",
            categoryBreadcrumbs = product.menus?.map {it.id},
            names = listOf(product.ean),
            screenName = product.title
        )
    }

    override fun onProductFavoriteKdata(productId: String?) {
        // The product id is sent twice, as a name and as sku. A null id leaves both unset.
        sendKdataTrackingEventWithDefaults(action = "like", names = listOfNotNull(productId), sku = productId)
    }

    override fun onProductSearchResultKdata(searchExpression: String) {
        sendKdataTrackingEventWithDefaults(action = "search", searchTerms = searchExpression)
    }

    /**
     * The rating is sent unchanged as note.
     */
    override fun onRatedKdata(rating: Int) {
        sendKdataTrackingEventWithDefaults(action = "feedback", note = rating)
    }

    /**
     * These personal details pass straight through and are sent only when isKDataAllowed is true.
     */
    override fun onRegisterKdata(userBirthday: String?, userFirstname: String?, userLastname: String?, userPhone: String?) {
        sendKdataTrackingEventWithDefaults(action = "inscription", birthDay = userBirthday, firstName = userFirstname, lastName = userLastname, userPhone = userPhone)
    }

    /**
     * Only the action is set; every other field keeps the helper's null default.
     */
    override fun onShareKdata() {
        sendKdataTrackingEventWithDefaults(action = "share")
    }
}
