/*
 * Sends analytics events to the Piano Analytics SDK for the screens, cart, checkout, product,
 * search, wishlist and loyalty-program actions of a shopping app. Most public methods do one of
 * two things: they build a "page.display" event through sendPianoPageDisplayEvent with fixed
 * chapter, page and type labels, or they build a named event from an insertion-ordered set of
 * properties. In both cases the send runs inside sendSafeEvent. sendSafeEvent first attaches user
 * variables and any pending campaign parameters as context properties, then runs the send, and
 * logs any exception instead of throwing it. Consent from the injected OneTrustManager sets the
 * privacy mode at initialisation and decides whether campaign parameters are attached.
 * campaignPrefixParameters is shared state that is cleared once it has been consumed with consent.
 */
package com.lanroren.catalogue.analytics

import android.content.Context
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import com.lanroren.catalogue.utils.addUserVariables
import com.lanroren.catalogue.utils.addVariable
import io.piano.android.analytics.Configuration
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.ContextProperty
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.PrivacyMode
import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * KoinComponent lets the class resolve its dependencies with by inject() further down.
 * applicationContext is passed to the SDK at initialisation and to every consent check made
 * through OneTrustManager.
 */
class PianoAnalyticsManagerImpl(val applicationContext: Context) :
    PianoAnalyticsManager,
    KoinComponent {
    /**
     * Turns pending utm_ campaign parameters into src_ properties in the given set, but only while
     * performance tracking is allowed. Example: {"utm_source" to "newsletter", "utm_medium" to
     * "email", "ref" to "x"} adds src_source=newsletter and src_medium=email, skips ref, then
     * clears the field. Without consent nothing is added and the map is kept, so it can still go
     * out with the first event sent after consent is given.
     */
    private fun addCampaignPrefixParameters(properties: MutableSet<Property>) {
        if (oneTrustManager.isPerformanceTrackerIsAllowed(applicationContext)) {
            // Null means either that no parameters were set or that an earlier event already
            // consumed them.
            campaignPrefixParameters?.let { campaignPrefixParametersNotNull ->
                for (entry in campaignPrefixParametersNotNull) {
                    // Each recognised utm_ key maps to the src_ name with the same suffix. The
                    // when has no else branch, so any other key adds nothing.
                    when (entry.key) {
                        "utm_custom" ->
                            properties.add(
                                Property(
                                    PropertyName("src_custom"),
                                    entry.value,
                                ),
                            )

                        "utm_var" ->
                            properties.add(
                                Property(
                                    PropertyName("src_var"),
                                    entry.value,
                                ),
                            )

                        "utm_medium" ->
                            properties.add(
                                Property(
                                    PropertyName("src_medium"),
                                    entry.value,
                                ),
                            )

                        "utm_source" ->
                            properties.add(
                                Property(
                                    PropertyName("src_source"),
                                    entry.value,
                                ),
                            )

                        "utm_term" ->
                            properties.add(
                                Property(
                                    PropertyName("src_term"),
                                    entry.value,
                                ),
                            )

                        "utm_campaign" ->
                            properties.add(
                                Property(
                                    PropertyName("src_campaign"),
                                    entry.value,
                                ),
                            )

                        "utm_content" ->
                            properties.add(
                                Property(
                                    PropertyName("src_content"),
                                    entry.value,
                                ),
                            )
                    }
                }
            }
            // Clearing the field here means campaign parameters go out only with the first event
            // sent after they were set. This line is inside the consent check, so while consent is
            // missing the map stays pending rather than being dropped.
            campaignPrefixParameters = null
        }
    }

    /**
     * Chooses the SDK's default privacy mode from the performance-tracker consent at the moment of
     * the call: OPTIN when allowed, EXEMPT otherwise. It then adds the event names this class
     * sends to that mode's allowed event names.
     */
    private fun defaultPrivacy(): PrivacyMode {
        // Consent is read only here, at initialisation. Later changes reach the SDK through
        // sendPrivacySetMode.
        val eventPrivacyOverride = if (oneTrustManager.isPerformanceTrackerIsAllowed(applicationContext)) {
            PrivacyMode.OPTIN
        } else {
            PrivacyMode.EXEMPT
        }
        // These names must match the event names sent below. That includes the names callers pass
        // to the generic senders sendCartEvent, sendProductCartEvent, sendPianoAccountEvent and
        // sendSelectOrViewProductEvent. The two wishlist names use the companion constants, so
        // they stay in step with sendWishListEvent. A new event type needs its name added to this
        // list as well.
        eventPrivacyOverride.allowedEventNames.addAll(
            arrayOf(
                "internal_search_result.click",
                "click.navigation",
                "click.action",
                "page.display",
                EVENT_PRODUCT_ADDED_WISHLIST,
                EVENT_PRODUCT_REMOVED_WISHLIST,
                "cart.delivery",
                "cart.payment",
                "transaction.confirmation",
                "product.purchased",
                "payment.error",
                "field.error",
                "internal_search_result.display",
                "account.logout",
                "account.login",
                "connexion.error",
                "account.creation",
                "product.page_display",
                "product.display",
                "product.add_to_cart",
                "product.remove_from_cart",
                "cart.display",
                "cart.update",
                "cart.creation",
                "exempt",
            ),
        )
        return eventPrivacyOverride
    }

    /**
     * Campaign parameters keyed by utm_ names, assigned from outside this class.
     * addCampaignPrefixParameters reads them on the next send made with consent and then sets this
     * field back to null. A new assignment replaces any map that has not been consumed yet.
     */
    override var campaignPrefixParameters: Map<String, String>? = null

    /**
     * Initialisation du sdk Piano Analytics. Une exception éventuelle est journalisée
     * sans bloquer l'application.
     */
    override fun initPianoSDK() {
        try {
            // The privacy mode passed here comes from defaultPrivacy, so both the starting mode
            // and the allow-list depend on consent at the time of this call.
            PianoAnalytics.init(
                applicationContext,
                Configuration.Builder("logs1412.xiti.com", 0)
                    .defaultPrivacyMode(defaultPrivacy())
                    .build(),
            )
        } catch (exception: Exception) {
            // Initialisation failures are only logged. The senders reach the SDK through
            // PianoAnalytics.getInstance(), and any exception they hit is likewise caught in
            // sendSafeEvent.
            Timber.e(exception)
        }
    }

    /**
     * Account screens all use "compte" as chapter1 and as page type, with chapter2 equal to the
     * page name.
     */
    override fun sendAccountAddressesScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "compte",
            pageChapter2 = "compte_gestion-adresses",
            page = "compte_gestion-adresses",
            pageType = "compte",
        )
    }

    /**
     * previousUrl is forwarded as the previous_url property. Screen methods that do not take it
     * rely on the interface's default value for that parameter.
     */
    override fun sendAccountHomeScreenEvent(previousUrl: String?) {
        sendPianoPageDisplayEvent(
            pageChapter1 = "compte",
            pageChapter2 = "compte_home-compte",
            page = "compte_home-compte",
            pageType = "compte",
            previousUrl = previousUrl,
        )
    }

    override fun sendAccountMentoringScreenEvent(previousUrl: String?) {
        sendPianoPageDisplayEvent(
            pageChapter1 = "compte",
            pageChapter2 = "compte_parrainage",
            page = "compte_parrainage",
            pageType = "compte",
            previousUrl = previousUrl,
        )
    }

    override fun sendAccountNotificationScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "compte",
            pageChapter2 = "compte_preferences-notifications",
            page = "compte_preferences-notifications",
            pageType = "compte",
        )
    }

    /**
     * product_placement is passed through additionalVariables, which sendPianoPageDisplayEvent
     * appends after the standard page properties.
     */
    override fun sendAccountOrderHistoryDetailScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "compte",
            pageChapter2 = "compte_historique-commande-detail",
            page = "compte_historique-commande-detail",
            pageType = "compte",
            additionalVariables = mapOf("product_placement" to "list_historique_commande"),
        )
    }

    /**
     * Sends exactly the same page labels and placement as
     * sendAccountOrderHistoryDetailScreenEvent, so the two screens produce identical events.
     */
    override fun sendAccountOrderTrackingScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "compte",
            pageChapter2 = "compte_historique-commande-detail",
            page = "compte_historique-commande-detail",
            pageType = "compte",
            additionalVariables = mapOf("product_placement" to "list_historique_commande"),
        )
    }

    override fun sendAccountOrdersHistoryScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "compte",
            pageChapter2 = "compte_historique-commande",
            page = "compte_historique-commande",
            pageType = "compte",
        )
    }

    override fun sendAccountPaymentMeansScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "compte",
            pageChapter2 = "compte_moyens-de-paiement-recharges",
            page = "compte_moyens-de-paiement-recharges",
            pageType = "compte",
        )
    }

    override fun sendAccountUserEditScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "compte",
            pageChapter2 = "compte_coordonnees-mdp",
            page = "compte_coordonnees-mdp",
            pageType = "compte",
        )
    }

    /**
     * Routes to the add or remove sender. isCartCreation is forwarded only on add, because
     * sendProductRemoveFromCartEvent does not accept it.
     */
    override fun sendAddOrRemoveProduct(
        isAdded: Boolean,
        isCartCreation: Boolean,
        cartId: String?,
        product: Product,
        productQuantity: Int?,
        productPlacement: String?,
    ) {
        if (isAdded) {
            sendProductAddToCartEvent(
                cartId = cartId,
                isCartCreation = isCartCreation,
                quantity = productQuantity,
                product = product,
                productPlacement = productPlacement,
            )
        } else {
            sendProductRemoveFromCartEvent(
                cartId = cartId,
                quantity = productQuantity,
                product = product,
                productPlacement = productPlacement,
            )
        }
    }

    /**
     * Checkout screens use "checkout" as chapter1 and page type. The cart screen below instead
     * uses "panier" for chapter1, chapter2 and page, keeping "checkout" as page type.
     */
    override fun sendCartCheckoutAddressScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "checkout",
            pageChapter2 = "checkout_infos-livraison",
            page = "checkout_infos-livraison",
            pageType = "checkout",
        )
    }

    override fun sendCartCheckoutCartScreenEvent(previousUrl: String?) {
        sendPianoPageDisplayEvent(
            pageChapter1 = "panier",
            pageChapter2 = "panier",
            page = "panier",
            pageType = "checkout",
            previousUrl = previousUrl,
        )
    }

    override fun sendCartCheckoutConfirmationScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "checkout",
            pageChapter2 = "checkout_confirmation",
            page = "checkout_confirmation",
            pageType = "checkout",
        )
    }

    override fun sendCartCheckoutPaymentScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "checkout",
            pageChapter2 = "checkout_finalisation-commande",
            page = "checkout_finalisation-commande",
            pageType = "checkout",
        )
    }

    /**
     * Properties are added in this fixed order to an insertion-ordered LinkedHashSet. Nullable
     * arguments are handed to addVariable unchanged, so how a null is handled is decided there.
     */
    override fun sendCartDeliveryEvent(
        cartId: String?,
        amount: Double?,
        globalCartQuantity: Int?,
        nbProductsCart: Int?,
        deliveryMode: String?,
        deliveryFees: Double?,
        storeId: String?,
        storePostalCode: String?,
        shippingTime: String?,
    ) {
        sendSafeEvent {
            PianoAnalytics.getInstance().sendEvents(
                Event.Builder(
                    "cart.delivery",
                    LinkedHashSet<Property>().apply {
                        addVariable("cart_id", cartId)
                        addVariable("cart_amount", amount)
                        addVariable("cart_quantity", globalCartQuantity)
                        addVariable("cart_nb_products", nbProductsCart)
                        addVariable("delivery_mode", deliveryMode)
                        addVariable("delivery_fees", deliveryFees)
                        addVariable("store_id", storeId)
                        addVariable("store_postal_code", storePostalCode)
                        addVariable("shipping_time", shippingTime)
                    },
                ).build(),
            )
        }
    }

    /**
     * Delegates to sendCartEvent with the name "cart.display". nbProductsCart goes out there as
     * cart_nb_distinct_products, whereas the delivery, payment, confirmation and error events send
     * the same count as cart_nb_products.
     */
    override fun sendCartDisplayEvent(
        cartId: String?,
        amount: Double?,
        globalCartQuantity: Int?,
        nbProductsCart: Int?,
    ) {
        sendCartEvent("cart.display", cartId, amount, globalCartQuantity, nbProductsCart)
    }

    override fun sendCartDropinPaymentScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "checkout",
            pageChapter2 = "checkout_paiement",
            page = "checkout_paiement",
            pageType = "checkout",
        )
    }

    /**
     * Generic cart event whose name comes from the caller. Whichever name is passed, it is
     * expected to appear in the defaultPrivacy list so the current mode's allow-list covers it.
     */
    override fun sendCartEvent(
        eventName: String,
        cartId: String?,
        amount: Double?,
        globalCartQuantity: Int?,
        nbDistinctProductsCart: Int?,
    ) {
        // Runs inside sendSafeEvent, so user variables and any pending campaign parameters are
        // attached before this event is built.
        sendSafeEvent {
            PianoAnalytics.getInstance().sendEvents(
                Event.Builder(
                    eventName,
                    LinkedHashSet<Property>().apply {
                        addVariable("cart_id", cartId)
                        addVariable("cart_amount", amount)
                        addVariable("cart_quantity", globalCartQuantity)
                        addVariable("cart_nb_distinct_products", nbDistinctProductsCart)
                    },
                ).build(),
            )
        }
    }

    /**
     * Carries the same properties as sendCartDeliveryEvent plus payment_mode. The confirmation and
     * error events below send their payment value under payment_type instead.
     */
    override fun sendCartPaymentEvent(
        cartId: String?,
        amount: Double?,
        globalCartQuantity: Int?,
        nbProductsCart: Int?,
        deliveryMode: String?,
        deliveryFees: Double?,
        storeId: String?,
        storePostalCode: String?,
        shippingTime: String?,
        paymentMode: String?,
    ) {
        sendSafeEvent {
            PianoAnalytics.getInstance().sendEvents(
                Event.Builder(
                    "cart.payment",
                    LinkedHashSet<Property>().apply {
                        addVariable("cart_id", cartId)
                        addVariable("cart_amount", amount)
                        addVariable("cart_quantity", globalCartQuantity)
                        addVariable("cart_nb_products", nbProductsCart)
                        addVariable("delivery_mode", deliveryMode)
                        addVariable("delivery_fees", deliveryFees)
                        addVariable("store_id", storeId)
                        addVariable("store_postal_code", storePostalCode)
                        addVariable("shipping_time", shippingTime)
                        addVariable("payment_mode", paymentMode)
                    },
                ).build(),
            )
        }
    }

    override fun sendCatalogPromotionsScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "courses",
            pageChapter2 = "courses_promotions",
            page = "courses_promotions",
            pageType = "liste_produit",
        )
    }

    /**
     * Derives chapter2 and the page prefix from the screen type. Both whens are exhaustive over
     * the enum, so a new CatalogScreenType value will not compile until both are extended.
     * Example: Shelve with label "fruits" gives chapter2 "courses_rayon" and page
     * "courses_rayon::fruits". A null label gives "courses_rayon::null", because string
     * concatenation writes null as text.
     */
    override fun sendCatalogScreenEvent(
        label: String?,
        catalogScreenType: PianoAnalyticsUtils.CatalogScreenType,
        previousUrl: String?,
    ) {
        val pageChapter2 = when (catalogScreenType) {
            PianoAnalyticsUtils.CatalogScreenType.Universe -> "courses_univers"
            PianoAnalyticsUtils.CatalogScreenType.Shelve -> "courses_rayon"
            PianoAnalyticsUtils.CatalogScreenType.SubShelve -> "courses_sous-rayon"
            PianoAnalyticsUtils.CatalogScreenType.HomeSticker -> "courses_vignette_home"
        }
        val pagePrefix = when (catalogScreenType) {
            PianoAnalyticsUtils.CatalogScreenType.Universe -> "courses_univers::"
            PianoAnalyticsUtils.CatalogScreenType.Shelve -> "courses_rayon::"
            PianoAnalyticsUtils.CatalogScreenType.SubShelve -> "courses_sous-rayon::"
            PianoAnalyticsUtils.CatalogScreenType.HomeSticker -> "courses_vignette_home::"
        }
        sendPianoPageDisplayEvent(
            pageChapter1 = "courses",
            pageChapter2 = pageChapter2,
            page = pagePrefix + label,
            pageType = "liste_produit",
            previousUrl = previousUrl,
        )
    }

    /**
     * Sends the delivery and payment properties plus transaction_id, is_first_purchase, promo_code
     * and cagnotte_used, all in one "transaction.confirmation" event. isFirstPurchase is
     * non-nullable, so a Boolean is always passed for is_first_purchase.
     */
    override fun sendConfirmationPaymentEvent(
        cartId: String?,
        amount: Double?,
        globalCartQuantity: Int?,
        nbProductsCart: Int?,
        deliveryMode: String?,
        deliveryFees: Double?,
        storeId: String?,
        storePostalCode: String?,
        shippingTime: String?,
        paymentType: String?,
        transactionId: String?,
        isFirstPurchase: Boolean,
        promoCode: String?,
        cagnotteUsed: Double?,
    ) {
        sendSafeEvent {
            PianoAnalytics.getInstance().sendEvents(
                Event.Builder(
                    "transaction.confirmation",
                    LinkedHashSet<Property>().apply {
                        addVariable("cart_id", cartId)
                        addVariable("cart_amount", amount)
                        addVariable("cart_quantity", globalCartQuantity)
                        addVariable("cart_nb_products", nbProductsCart)
                        addVariable("delivery_mode", deliveryMode)
                        addVariable("delivery_fees", deliveryFees)
                        addVariable("store_id", storeId)
                        addVariable("store_postal_code", storePostalCode)
                        addVariable("shipping_time", shippingTime)
                        addVariable("payment_type", paymentType)
                        addVariable("transaction_id", transactionId)
                        addVariable("is_first_purchase", isFirstPurchase)
                        addVariable("promo_code", promoCode)
                        addVariable("cagnotte_used", cagnotteUsed)
                    },
                ).build(),
            )
        }
    }

    /**
     * Carries the same properties as the confirmation event up to payment_type, under
     * "payment.error". It has no transaction, first-purchase, promo or cagnotte values.
     */
    override fun sendErrorPaymentEvent(
        cartId: String?,
        amount: Double?,
        globalCartQuantity: Int?,
        nbProductsCart: Int?,
        deliveryMode: String?,
        deliveryFees: Double?,
        storeId: String?,
        storePostalCode: String?,
        shippingTime: String?,
        paymentType: String?,
    ) {
        sendSafeEvent {
            PianoAnalytics.getInstance().sendEvents(
                Event.Builder(
                    "payment.error",
                    LinkedHashSet<Property>().apply {
                        addVariable("cart_id", cartId)
                        addVariable("cart_amount", amount)
                        addVariable("cart_quantity", globalCartQuantity)
                        addVariable("cart_nb_products", nbProductsCart)
                        addVariable("delivery_mode", deliveryMode)
                        addVariable("delivery_fees", deliveryFees)
                        addVariable("store_id", storeId)
                        addVariable("store_postal_code", storePostalCode)
                        addVariable("shipping_time", shippingTime)
                        addVariable("payment_type", paymentType)
                    },
                ).build(),
            )
        }
    }

    override fun sendFavoritesProductScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "courses",
            pageChapter2 = "courses_favoris",
            page = "courses_favoris",
            pageType = "liste_produit",
        )
    }

    /**
     * Loyalty-program screens use "programme-fid" as chapter1 and "bibi" as page type.
     */
    override fun sendFidAdvantagesScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "programme-fid",
            pageChapter2 = "fid_avantages-fidelite",
            page = "fid_avantages-fidelite",
            pageType = "bibi",
        )
    }

    override fun sendFidCardScanScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "programme-fid",
            pageChapter2 = "fid_scan-carte",
            page = "fid_scan-carte",
            pageType = "bibi",
        )
    }

    /**
     * The page name comes from the caller rather than a fixed label. chapter2 is the same as on
     * the offers-list screen, so both screens group under one chapter.
     */
    override fun sendFidChallengeAchievedScreenEvent(screenName: String?) {
        sendPianoPageDisplayEvent(
            pageChapter1 = "programme-fid",
            pageChapter2 = "fid_offres_disponibles",
            page = screenName,
            pageType = "bibi",
        )
    }

    override fun sendFidChallengesScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "programme-fid",
            pageChapter2 = "fid_defis",
            page = "fid_defis",
            pageType = "bibi",
        )
    }

    override fun sendFidMentoringScreenEvent(previousUrl: String?) {
        sendPianoPageDisplayEvent(
            pageChapter1 = "programme-fid",
            pageChapter2 = "fid_parrainage",
            page = "fid_parrainage",
            pageType = "bibi",
            previousUrl = previousUrl,
        )
    }

    override fun sendFidReloadHistoryScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "programme-fid",
            pageChapter2 = "fid_historique-cagnotte",
            page = "fid_historique-cagnotte",
            pageType = "bibi",
        )
    }

    /**
     * Here chapter2 ("fid_recharge-bibi") and page ("fid_recharge-cagnotte") differ, unlike most
     * screens, where the two values match.
     */
    override fun sendFidReloadScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "programme-fid",
            pageChapter2 = "fid_recharge-bibi",
            page = "fid_recharge-cagnotte",
            pageType = "bibi",
        )
    }

    override fun sendFidScreenEvent(previousUrl: String?) {
        sendPianoPageDisplayEvent(
            pageChapter1 = "programme-fid",
            pageChapter2 = "fid_accueil",
            page = "fid_accueil",
            pageType = "bibi",
            previousUrl = previousUrl,
        )
    }

    override fun sendHomeScreenEvent(isOnBoardingScreen: Boolean, previousUrl: String?) {
        if (!isOnBoardingScreen && (userBusinessModel.isConnected)) {
            if (!userBusinessModel.isConnectedWithFid && userBusinessModel.isConnected) {
                userBusinessModel.isFidelityCardExistant
            }
        }
        // The home page.display is always sent with the same fixed labels plus the caller's
        // previousUrl.
        sendPianoPageDisplayEvent(
            pageChapter1 = "accueil",
            pageChapter2 = "accueil_bienvenue",
            page = "bienvenue",
            pageType = "accueil",
            previousUrl = previousUrl,
        )
    }

    override fun sendOfferDetailScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "programme-fid",
            pageChapter2 = "fid_fiche-avantage",
            page = "fid_fiche-avantage",
            pageType = "bibi",
        )
    }

    override fun sendOffersListScreenEvent() {
        sendPianoPageDisplayEvent(
            pageChapter1 = "programme-fid",
            pageChapter2 = "fid_offres_disponibles",
            page = "fid_offres_disponibles",
            pageType = "bibi",
        )
    }

    /**
     * Sends a caller-named account event: goal_type first, then each additionalVariables entry in
     * the map's iteration order. map is used only to iterate, and its resulting list is discarded.
     * A null map adds nothing beyond goal_type.
     */
    override fun sendPianoAccountEvent(eventName: String, goalType: String?, additionalVariables: Map<String, Any>?) {
        sendSafeEvent {
            PianoAnalytics.getInstance().sendEvents(
                Event.Builder(
                    eventName,
                    LinkedHashSet<Property>().apply {
                        addVariable("goal_type", goalType)
                        additionalVariables?.map {
                            addVariable(it.key, it.value)
                        }
                    },
                ).build(),
            )
        }
    }

    /**
     * Inside the block, this method registers the user variables as a context property again,
     * after sendSafeEvent has already added them, then sends click, the three chapters and any
     * extra variables under "click.action".
     */
    override fun sendPianoClickAction(
        click: String,
        clickChapter1: String?,
        clickChapter2: String?,
        clickChapter3: String?,
        additionalVariables: Map<String, Any>?,
    ) {
        sendSafeEvent {
            PianoAnalytics.getInstance().contextPropertiesStorage.add(
                ContextProperty(
                    LinkedHashSet<Property>().apply {
                        addUserVariables(userBusinessModel, "8.2.1")
                    },
                    true,
                ),
            )

            PianoAnalytics.getInstance().sendEvents(
                Event.Builder(
                    "click.action",
                    LinkedHashSet<Property>().apply {
                        addVariable("click", click)
                        addVariable("click_chapter1", clickChapter1)
                        addVariable("click_chapter2", clickChapter2)
                        addVariable("click_chapter3", clickChapter3)
                        additionalVariables?.map {
                            addVariable(it.key, it.value)
                        }
                    },
                ).build(),
            )
        }
    }

    /**
     * Sends the same properties as sendPianoClickAction, under "click.navigation", without the
     * extra user-variable registration.
     */
    override fun sendPianoClickNavigation(
        click: String,
        clickChapter1: String?,
        clickChapter2: String?,
        clickChapter3: String?,
        additionalVariables: Map<String, Any>?,
    ) {
        sendSafeEvent {
            PianoAnalytics.getInstance().sendEvents(
                Event.Builder(
                    "click.navigation",
                    LinkedHashSet<Property>().apply {
                        addVariable("click", click)
                        addVariable("click_chapter1", clickChapter1)
                        addVariable("click_chapter2", clickChapter2)
                        addVariable("click_chapter3", clickChapter3)
                        additionalVariables?.map {
                            addVariable(it.key, it.value)
                        }
                    },
                ).build(),
            )
        }
    }

    /**
     * Central page-display sender used by every screen method. It adds the four page properties,
     * then previous_url, then the caller's extras. Example: sendCartCheckoutCartScreenEvent("x")
     * sends page_chapter1 "panier", page_chapter2 "panier", page "panier", page_type "checkout"
     * and previous_url "x".
     */
    override fun sendPianoPageDisplayEvent(
        pageChapter1: String,
        pageChapter2: String?,
        page: String?,
        pageType: String?,
        additionalVariables: Map<String, Any>?,
        previousUrl: String?,
    ) {
        sendSafeEvent {
            PianoAnalytics.getInstance().sendEvents(
                Event.Builder(
                    "page.display",
                    LinkedHashSet<Property>().apply {
                        addVariable("page_chapter1", pageChapter1)
                        addVariable("page_chapter2", pageChapter2)
                        addVariable("page", page)
                        addVariable("page_type", pageType)
                        addVariable("previous_url", previousUrl)
                        additionalVariables?.map {
                            addVariable(it.key, it.value)
                        }
                    },
                ).build(),
            )
        }
    }

    /**
     * Updates the SDK's current privacy mode after a consent change, using the same OPTIN/EXEMPT
     * mapping that defaultPrivacy uses at initialisation. Because it runs inside sendSafeEvent,
     * context properties are added first. The campaign part of that step checks consent through
     * OneTrustManager, not through this argument.
     */
    override fun sendPrivacySetMode(isPerformanceCookiesAllowed: Boolean) {
        sendSafeEvent {
            PianoAnalytics.getInstance().privacyModesStorage.currentMode =
                if (isPerformanceCookiesAllowed) PrivacyMode.OPTIN else PrivacyMode.EXEMPT
        }
    }

    override fun sendProductAddToCartEvent(
        cartId: String?,
        isCartCreation: Boolean,
        quantity: Int?,
        product: Product,
        productPlacement: String?,
    ) {
        // Passes the add-to-cart event name positionally; the remaining arguments map one-to-one
        // onto sendProductCartEvent.
        sendProductCartEvent("product.add_to_cart", cartId, isCartCreation, quantity, product, productPlacement)
    }

    /**
     * Shared body for the add-to-cart and remove-from-cart events. Only product.id is read from
     * product. isCartCreation is nullable here, unlike in sendProductAddToCartEvent.
     */
    override fun sendProductCartEvent(
        eventName: String,
        cartId: String?,
        isCartCreation: Boolean?,
        quantity: Int?,
        product: Product,
        productPlacement: String?,
    ) {
        sendSafeEvent {
            PianoAnalytics.getInstance().sendEvents(
                Event.Builder(
                    eventName,
                    LinkedHashSet<Property>().apply {
                        addVariable("cart_id", cartId)
                        addVariable("cart_creation", isCartCreation)
                        addVariable("product_quantity", quantity)
                        addVariable("product_id", product.id)
                        addVariable("product_placement", productPlacement)
                    },
                ).build(),
            )
        }
    }

    /**
     * The slug is appended after "courses_corner::". A null slug produces "courses_corner::null".
     */
    override fun sendProductCornerScreenEvent(slug: String?) {
        sendPianoPageDisplayEvent(
            pageChapter1 = "courses",
            pageChapter2 = "courses_corner",
            page = "courses_corner::" + slug,
            pageType = "liste_produit",
        )
    }

    override fun sendProductDetailScreenEvent(label: String?, meticode: String?, isBulk: Boolean) {
        // Both whens branch on the same flag. Example: label "pomme", meticode "123" and isBulk
        // true give chapter2 "courses_fiche-produit-vrac" and page
        // "courses_fiche-produit-vrac::pomme-123". With isBulk false, "-vrac" is absent from both
        // values.
        val pageChapter2: String? = when (isBulk) {
            true -> "courses_fiche-produit-vrac"
            false -> "courses_fiche-produit"
        }
        val screenName: String? = when (isBulk) {
            true -> "courses_fiche-produit-vrac::" + label + "-" + meticode
            false -> "courses_fiche-produit::" + label + "-" + meticode
        }

        sendPianoPageDisplayEvent(
            pageChapter1 = "courses",
            pageChapter2 = pageChapter2,
            page = screenName,
            pageType = "fiche_produit",
        )
    }

    /**
     * Sends one "product.purchased" event for the given product, repeating the cart, transaction
     * and payment values on it. Only product.id is read from product.
     */
    override fun sendProductPurchasedEvent(
        cartId: String?,
        quantity: Int?,
        product: Product,
        transactionId: String?,
        promoCode: String?,
        paymentType: String?,
        cagnotteUsed: Double?,
    ) {
        sendSafeEvent {
            PianoAnalytics.getInstance().sendEvents(
                Event.Builder(
                    "product.purchased",
                    LinkedHashSet<Property>().apply {
                        addVariable("cart_id", cartId)
                        addVariable("product_quantity", quantity)
                        addVariable("product_id", product.id)
                        addVariable("transaction_id", transactionId)
                        addVariable("promo_code", promoCode)
                        addVariable("payment_type", paymentType)
                        addVariable("cagnotte_used", cagnotteUsed)
                    },
                ).build(),
            )
        }
    }

    override fun sendProductRemoveFromCartEvent(
        cartId: String?,
        quantity: Int?,
        product: Product,
        productPlacement: String?,
    ) {
        // isCartCreation is left out, so the value sent as cart_creation is the interface's
        // default for that parameter.
        sendProductCartEvent(
            eventName = "product.remove_from_cart",
            cartId = cartId,
            quantity = quantity,
            product = product,
            productPlacement = productPlacement,
        )
    }

    /**
     * Example: slug "ete" gives page "courses_selection::ete". As with the other concatenations, a
     * null slug is written as "null".
     */
    override fun sendProductSelectionScreenEvent(slug: String?) {
        sendPianoPageDisplayEvent(
            pageChapter1 = "courses",
            pageChapter2 = "courses_selection",
            page = "courses_selection::" + slug,
            pageType = "liste_produit",
        )
    }

    /**
     * Example: label "tarte" and id "42" give page "courses_fiche-recette::tarte-42". If either
     * value is null, it appears in the page as "null".
     */
    override fun sendRecipeDetailScreenEvent(label: String?, id: String?) {
        sendPianoPageDisplayEvent(
            pageChapter1 = "courses",
            pageChapter2 = "courses_fiche-recette",
            page = "courses_fiche-recette::" + label + "-" + id,
            pageType = "recette",
        )
    }

    /**
     * Sends which field failed and on which screen, under "field.error", which is one of the
     * allow-listed names.
     */
    override fun sendRegisteringFieldError(errorName: String, location: String) {
        sendSafeEvent {
            PianoAnalytics.getInstance().sendEvents(
                Event.Builder(
                    "field.error",
                    LinkedHashSet<Property>().apply {
                        addVariable("error_name", errorName)
                        addVariable("error_location", location)
                    },
                ).build(),
            )
        }
    }

    override fun sendRegisteringScreenEvent(contentId: Int) {
        // Aucun événement n'est envoyé pour cet écran.
    }

    /**
     * Koin's inject() is lazy, so these dependencies are resolved on first use, such as the first
     * event or consent check, not at construction time.
     */
    internal val userBusinessModel: UserBusinessModel by inject()
    internal val cartBusinessModel: CartBusinessModel by inject()
    private val oneTrustManager: OneTrustManager by inject()

    /**
     * Wraps every send in this class. It adds context properties before running doStuff, so they
     * are in place when the block builds and sends its event. Any Exception from these SDK calls,
     * from building the properties or from the block itself is logged through Timber and not
     * rethrown. If the context step throws, the block does not run.
     */
    override fun sendSafeEvent(doStuff: () -> Unit) {
        try {
            // The user variables are re-added on every send. The second ContextProperty argument
            // is true here and false for the campaign set that follows.
            PianoAnalytics.getInstance().contextPropertiesStorage.add(
                ContextProperty(
                    LinkedHashSet<Property>().apply {
                        addUserVariables(userBusinessModel, "8.2.1")
                    },
                    true,
                ),
            )
            // When there are no pending parameters, or consent is missing, this adds a
            // ContextProperty with an empty set.
            PianoAnalytics.getInstance().contextPropertiesStorage.add(
                ContextProperty(
                    LinkedHashSet<Property>().apply {
                        addCampaignPrefixParameters(this)
                    },
                    false,
                ),
            )

            // Runs only after both context properties have been added.
            doStuff()
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    override fun sendSearchResultClickEvent(keyword: String, product: Product) {
        sendSafeEvent {
            PianoAnalytics.getInstance().sendEvents(
                Event.Builder(
                    "internal_search_result.click",
                    LinkedHashSet<Property>().apply {
                        addVariable("keyword", keyword)
                        addVariable("product_id", product.id)
                    },
                ).build(),
            )
        }
    }

    /**
     * has_result and nb_result are passed independently, and nothing here checks that they agree.
     */
    override fun sendSearchResultDisplayEvent(keyword: String, hasResult: Boolean, nbResult: Int?) {
        sendSafeEvent {
            PianoAnalytics.getInstance().sendEvents(
                Event.Builder(
                    "internal_search_result.display",
                    LinkedHashSet<Property>().apply {
                        addVariable("keyword", keyword)
                        addVariable("has_result", hasResult)
                        addVariable("nb_result", nbResult)
                    },
                ).build(),
            )
        }
    }

    /**
     * The event name comes from the caller, for product selection or view events. Only product.id
     * is read from product.
     */
    override fun sendSelectOrViewProductEvent(
        eventName: String,
        product: Product,
        productPlacement: String?,
    ) {
        sendSafeEvent {
            PianoAnalytics.getInstance().sendEvents(
                Event.Builder(
                    eventName,
                    LinkedHashSet<Property>().apply {
                        addVariable("product_id", product.id)
                        addVariable("product_placement", productPlacement)
                    },
                ).build(),
            )
        }
    }

    override fun sendStoresScreenEvent(isMap: Boolean) {
        sendPianoPageDisplayEvent(
            pageChapter1 = "commander",
            pageChapter2 = "commander_liste-mag-prep",
            page = "commander_liste-mag-prep",
            pageType = "magasin_preparateur",
        )
    }

    /**
     * Picks one of the two companion constants, which are also in the defaultPrivacy allow-list.
     */
    override fun sendWishListEvent(isAdded: Boolean, product: Product, quantity: Int?, productPlacement: String?) {
        val eventName = if (isAdded) EVENT_PRODUCT_ADDED_WISHLIST else EVENT_PRODUCT_REMOVED_WISHLIST
        sendSafeEvent {
            PianoAnalytics.getInstance().sendEvents(
                Event.Builder(
                    eventName,
                    LinkedHashSet<Property>().apply {
                        addVariable("product_id", product.id)
                        addVariable("product_quantity", quantity)
                        addVariable("product_placement", productPlacement)
                    },
                ).build(),
            )
        }
    }

    /**
     * These constants are shared by defaultPrivacy and sendWishListEvent, so a rename changes both
     * the allow-list and the name sent.
     */
    companion object {
        private const val EVENT_PRODUCT_ADDED_WISHLIST = "product.add_to_wishlist"
        private const val EVENT_PRODUCT_REMOVED_WISHLIST = "product.remove_from_wishlist"
    }
}
