/*
 * Declares the contract for reporting screen views, clicks, account events, search results and
 * cart and purchase steps to the Piano analytics SDK, and holds the shared string keys, event
 * names and page labels that those reports are built from. Per-screen methods take only the values
 * that change between calls, such as a previous URL or a slug. The general methods for page
 * display, clicks and account events take chapter strings and an optional extra map instead. Cart
 * and checkout methods take a Product and nullable cart figures in one fixed argument order. The
 * interface itself sets no order in which its methods must be called.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.utils.PianoAnalyticsUtils

/**
 * No member below has a body, so an implementation must override each of them. Kotlin lets
 * overrides inherit the default argument values declared here but forbids them to declare their
 * own, so changing a default changes it for every implementation at once.
 */
interface PianoAnalyticsManager {

    /**
     * Being a nullable var, implementations must provide both a getter and a setter, and callers
     * can tell null apart from an empty map. The value type is String only, unlike the Map<String,
     * Any> extras taken by the event methods below.
     */
    var campaignPrefixParameters: Map<String, String>?

    fun initPianoSDK()
    /**
     * The defaulted Boolean comes before a parameter with no default, so a caller can only use the
     * default by naming the later argument, e.g. sendHomeScreenEvent(previousUrl = url); a
     * positional call has to pass both.
     */
    fun sendHomeScreenEvent(isOnBoardingScreen: Boolean = false, previousUrl: String?)
    /**
     * Non-null and without a default, so every caller has to state which of the two store views is
     * being shown.
     */
    fun sendStoresScreenEvent(isMap: Boolean)
    /**
     * Only some screen methods take a nullable previousUrl; the parameterless ones below carry no
     * per-call data at all.
     */
    fun sendCartCheckoutCartScreenEvent(previousUrl: String?)
    fun sendCartCheckoutAddressScreenEvent()
    fun sendCartCheckoutPaymentScreenEvent()
    fun sendCartCheckoutConfirmationScreenEvent()
    fun sendCartDropinPaymentScreenEvent()
    fun sendFidMentoringScreenEvent(previousUrl: String?)
    fun sendAccountHomeScreenEvent(previousUrl: String?)
    fun sendAccountUserEditScreenEvent()
    fun sendAccountAddressesScreenEvent()
    fun sendAccountNotificationScreenEvent()
    fun sendAccountPaymentMeansScreenEvent()
    fun sendAccountOrdersHistoryScreenEvent()
    fun sendAccountOrderHistoryDetailScreenEvent()
    fun sendAccountOrderTrackingScreenEvent()
    fun sendAccountMentoringScreenEvent(previousUrl: String?)
    fun sendFidScreenEvent(previousUrl: String?)
    fun sendFidCardScanScreenEvent()
    fun sendFidReloadScreenEvent()
    fun sendFidReloadHistoryScreenEvent()
    fun sendFidAdvantagesScreenEvent()
    fun sendFidChallengesScreenEvent()
    /**
     * The screen name is nullable, so callers may pass null when no name is known; the contract
     * gives no rule for that case.
     */
    fun sendFidChallengeAchievedScreenEvent(screenName: String?)
    fun sendFavoritesProductScreenEvent()
    fun sendCatalogPromotionsScreenEvent()
    /**
     * The slug is the only argument and is nullable, as in the product corner method below.
     */
    fun sendProductSelectionScreenEvent(slug: String?)
    fun sendProductCornerScreenEvent(slug: String?)
    /**
     * None of the three parameters has a default, so all must be passed; the screen type comes
     * from PianoAnalyticsUtils rather than from the constants in this file.
     */
    fun sendCatalogScreenEvent(
        label: String?,
        catalogScreenType: PianoAnalyticsUtils.CatalogScreenType,
        previousUrl: String?
    )

    fun sendOffersListScreenEvent()
    fun sendOfferDetailScreenEvent()
    /**
     * Both arguments are nullable Strings, so swapping them still compiles; named arguments keep
     * label and id in their slots.
     */
    fun sendRecipeDetailScreenEvent(label: String?, id: String?)
    /**
     * isBulk is the only non-null parameter here; label and meticode may be null.
     */
    fun sendProductDetailScreenEvent(label: String?, meticode: String?, isBulk: Boolean)

    /**
     * Only pageChapter1 is non-null. The arguments run chapter1, chapter2, page, pageType, while
     * each page group in the companion declares its constants as type, chapter 2, page. So a
     * positional account-home call is sendPianoPageDisplayEvent(ACCOUNT_PAGE_CHAPTER_1,
     * ACCOUNT_SCREEN_PAGE_CHAPTER_2, ACCOUNT_SCREEN_PAGE, ACCOUNT_SCREEN_PAGE_TYPE). The two
     * trailing parameters default to null, so most calls can leave them out.
     */
    fun sendPianoPageDisplayEvent(
        pageChapter1: String,
        pageChapter2: String?,
        page: String?,
        pageType: String?,
        additionalVariables: Map<String, Any>? = null,
        previousUrl : String? = null
    )

    fun sendPrivacySetMode(isPerformanceCookiesAllowed: Boolean)
    /**
     * One method covers both directions, chosen by isAdded. The product is required, while
     * quantity and placement may be null.
     */
    fun sendWishListEvent(
        isAdded: Boolean,
        product: Product,
        quantity: Int?,
        productPlacement: String?
    )

    /**
     * The argument order differs from the single-direction methods: here it is isAdded,
     * isCartCreation, cartId, product, productQuantity, placement. The add-to-cart method below
     * takes cartId, isCartCreation, quantity, product, placement, so positional calls must follow
     * each signature exactly.
     */
    fun sendAddOrRemoveProduct(
        isAdded: Boolean,
        isCartCreation: Boolean,
        cartId: String?,
        product: Product,
        productQuantity: Int?,
        productPlacement: String?
    )

    /**
     * eventName accepts any String, so a misspelt name still compiles. The companion's dotted
     * event-name constants give callers one shared spelling.
     */
    fun sendCartEvent(
        eventName: String,
        cartId: String?,
        amount: Double?,
        globalCartQuantity: Int?,
        nbDistinctProductsCart: Int?
    )

    /**
     * The defaulted isCartCreation sits before the required quantity. To leave it null, a caller
     * has to name the later arguments, e.g. sendProductCartEvent(eventName = name, cartId = id,
     * quantity = 2, product = p, productPlacement = null).
     */
    fun sendProductCartEvent(
        eventName: String,
        cartId: String?,
        isCartCreation: Boolean? = null,
        quantity: Int?,
        product: Product,
        productPlacement: String?
    )

    /**
     * This method starts the shared cart prefix: cartId, amount, globalCartQuantity,
     * nbProductsCart. All of them are nullable.
     */
    fun sendCartDisplayEvent(
        cartId: String?,
        amount: Double?,
        globalCartQuantity: Int?,
        nbProductsCart: Int?
    )

    /**
     * This method takes the four display arguments in the same order, then five delivery fields.
     * The payment, error and confirmation methods below extend the same list, so a caller can
     * carry one argument set forward step by step.
     */
    fun sendCartDeliveryEvent(
        cartId: String?,
        amount: Double?,
        globalCartQuantity: Int?,
        nbProductsCart: Int?,
        deliveryMode: String?,
        deliveryFees: Double?,
        storeId: String?,
        storePostalCode: String?,
        shippingTime: String?
    )

    /**
     * Same nine arguments as the delivery method, plus the payment method named paymentMode.
     */
    fun sendCartPaymentEvent(
        cartId: String?,
        amount: Double?,
        globalCartQuantity: Int?,
        nbProductsCart: Int?,
        deliveryMode: String?,
        deliveryFees: Double?,
        storeId: String?,
        storePostalCode: String?,
        shippingTime: String?,
        paymentMode: String?
    )

    /**
     * Identical in shape to the payment method, except that the last argument is named
     * paymentType.
     */
    fun sendErrorPaymentEvent(
        cartId: String?,
        amount: Double?,
        globalCartQuantity: Int?,
        nbProductsCart: Int?,
        deliveryMode: String?,
        deliveryFees: Double?,
        storeId: String?,
        storePostalCode: String?,
        shippingTime: String?,
        paymentType: String?
    )

    /**
     * This reports one product at a time. Its transaction fields (transactionId, promoCode,
     * paymentType, cagnotteUsed) also appear in the confirmation method below, so a caller
     * reporting a purchase can pass the same values to both.
     */
    fun sendProductPurchasedEvent(
        cartId: String?,
        quantity: Int?,
        product: Product,
        transactionId: String?,
        promoCode: String?,
        paymentType: String?,
        cagnotteUsed: Double?
    )

    /**
     * The longest signature: the payment arguments plus transactionId, a non-null isFirstPurchase,
     * promoCode and cagnotteUsed. Only isFirstPurchase has to be known for certain when this is
     * called.
     */
    fun sendConfirmationPaymentEvent(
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
        cagnotteUsed: Double?
    )

    /**
     * Unlike the add method below, this takes no cart-creation flag.
     */
    fun sendProductRemoveFromCartEvent(
        cartId: String?,
        quantity: Int?,
        product: Product,
        productPlacement: String?
    )

    /**
     * Here isCartCreation is a non-null Boolean without a default, whereas sendProductCartEvent
     * takes it as nullable and defaulted.
     */
    fun sendProductAddToCartEvent(
        cartId: String?,
        isCartCreation: Boolean,
        quantity: Int?,
        product: Product,
        productPlacement: String?
    )

    /**
     * The event name is free text. The companion's product event names and
     * PRODUCT_PLACEMENT_PRODUCT_DETAIL are shared strings a caller can pass.
     */
    fun sendSelectOrViewProductEvent(eventName: String, product: Product, productPlacement: String?)

    /**
     * Both optional parameters trail and default to null, so sendPianoAccountEvent(name) is a
     * valid call. The ACCOUNT_EVENTS_GOAL_TYPE_* values and ACCOUNT_EVENTS_LOGOUT_GOAL_TYPE_VALUE
     * are strings that fit goalType.
     */
    fun sendPianoAccountEvent(
        eventName: String, goalType: String? = null, additionalVariables: Map<String, Any>? = null
    )

    /**
     * Has the same parameters and defaults as sendPianoClickNavigation, so only the method name
     * separates an action click from a navigation click. A call routed to the wrong one still
     * compiles.
     */
    fun sendPianoClickAction(
        click: String,
        clickChapter1: String? = null,
        clickChapter2: String? = null,
        clickChapter3: String? = null,
        additionalVariables: Map<String, Any>? = null
    )

    fun sendPianoClickNavigation(
        click: String,
        clickChapter1: String? = null,
        clickChapter2: String? = null,
        clickChapter3: String? = null,
        additionalVariables: Map<String, Any>? = null
    )

    /**
     * Both arguments are non-null, so a click can only be reported once the keyword and the
     * product are known.
     */
    fun sendSearchResultClickEvent(keyword: String, product: Product)

    /**
     * nbResult is nullable yet defaults to 0. Leaving it out gives 0, while passing null
     * explicitly is still allowed. hasResult and nbResult are passed independently; the signature
     * does not tie one to the other.
     */
    fun sendSearchResultDisplayEvent(keyword: String, hasResult: Boolean, nbResult: Int? = 0)

    /**
     * Takes a lambda with no arguments and no result. The interface does not state when, or
     * whether, the lambda is run.
     */
    fun sendSafeEvent(doStuff: () -> Unit)

    /**
     * Both are non-null Strings, so swapping them compiles. The companion's *_ERROR_KEY labels are
     * the values shared with callers.
     */
    fun sendRegisteringFieldError(errorName: String, location: String)

    fun sendRegisteringScreenEvent(contentId: Int)

    /**
     * Every member is a const String, which Kotlin inlines at each use site at compile time. Code
     * in other modules keeps an old value until it is recompiled.
     */
    companion object {

        // The ISO 4217 code for the euro.
        const val PARAM_EURO_CURRENCY = "EUR"
        // The two delivery-mode values; one contains an ampersand, the other is a single lowercase
        // word.
        const val PARAM_DELIVERY_MODE_CAC = "click&collect"
        const val PARAM_DELIVERY_MODE_LIVRAISON = "livraison"
        // The two shipping-time values are capitalised, and the second contains an apostrophe and
        // no accent.
        const val PARAM_DELIVERY_SHIPPING_TIME_EXPRESS = "Express"
        const val PARAM_DELIVERY_SHIPPING_TIME_TODAY = "Aujourd'hui"
        const val PARAM_DELIVERY_TIER = "Stuart"

        //Location error
        const val EMAIL_ERROR_KEY = "E-mail"
        // Like EMAIL_ERROR_KEY above, these values contain capitals, spaces and accented letters,
        // unlike the snake_case keys further down. They are reported exactly as written, so a
        // spelling change changes the data.
        const val CONFIRMATION_PASSWORD_ERROR_KEY = "Confirmation de mot de passe"
        const val PASSWORD_ERROR_KEY = "Mot de passe"
        const val FIRSTNAME_ERROR_KEY = "Prénom"
        const val LASTNAME_ERROR_KEY = "Nom"
        const val BIRTHDATE_ERROR_KEY = "Date de naissance"
        const val PHONE_ERROR_KEY = "Téléphone"
        const val OPTIN_ERROR_KEY = "Offre exclusive"
        const val MENTOR_CODE_ERROR_KEY = "Code de parrainage"
        const val FID_CARD_ERROR_KEY = "Carte de fidélité"


        // EVENTS
        const val EVENT_PAGE_DISPLAY = "page.display"
        // Event names follow an object.action pattern with a dot, while the keys below use
        // underscores.
        const val EVENT_SEARCH_RESULT_CLICK = "internal_search_result.click"
        const val EVENT_SEARCH_RESULT_DISPLAY = "internal_search_result.display"
        const val EVENT_PRODUCT_ADD_TO_WISHLIST = "product.add_to_wishlist"
        const val EVENT_PRODUCT_REMOVE_FROM_WISHLIST = "product.remove_from_wishlist"
        const val EVENT_CLICK_NAVIGATION = "click.navigation"
        const val EVENT_CLICK_ACTION = "click.action"
        const val EVENT_PAYMENT_ERROR = "payment.error"

        // KEYS
        const val USER_CATEGORY = "user_category"
        // The only key written with capitals; string keys in a Map match case-sensitively, so
        // "user_id" would be a different key.
        const val USER_GUID = "User_ID"
        const val USER_FIDELITY = "user_fidelity"
        const val USER_NOTIFICATION = "user_notification"
        const val CLICK = "click"
        const val CLICK_CHAPTER_1 = "click_chapter1"
        const val CLICK_CHAPTER_2 = "click_chapter2"
        const val CLICK_CHAPTER_3 = "click_chapter3"
        // These keys share names with the page parameters of sendPianoPageDisplayEvent.
        const val PAGE_TYPE = "pagetype"
        const val PAGE = "page"
        const val PAGE_CHAPTER_1 = "page_chapter1"
        const val PAGE_CHAPTER_2 = "page_chapter2"
        const val PREVIOUS_URL = "previous_url"
        const val VERSION = "version"
        const val LOGIN_STATUS = "login_status"
        const val POPIN_NOTATION_LAST_ORDER = "popin_notation_last_order"
        const val POPIN_NOTATION_APP = "popin_notation_app"

        // INTERNAL SEARCH
        const val SEARCH_RESULT_DISPLAY_ISE_KEYWORD = "ise_keyword"
        const val SEARCH_RESULT_DISPLAY_ISE_RESULT = "ise_result"
        const val SEARCH_RESULT_DISPLAY_ISE_RESULT_NUMBER = "ise_result_number"
        const val SEARCH_RESULT_CLICK_ISE_KEYWORD = "ise_keyword"
        const val SEARCH_RESULT_CLICK_CLICK_NAME = "ise_click_name"
        // These three click keys have the same values as SALES_INSIGHTS_PRODUCT_PRICE, _PRODUCT_ID
        // and _PRODUCT_STOCK, so the two groups produce identical keys.
        const val SEARCH_RESULT_CLICK_PRODUCT_PRICE = "product_pricetaxincluded"
        const val SEARCH_RESULT_CLICK_PRODUCT_ID = "product_id"
        const val SEARCH_RESULT_CLICK_PRODUCT_AVAILABILITY = "product_stock"
        // SALES_INSIGHT
        const val SALES_INSIGHTS_PRODUCT = "product"
        const val SALES_INSIGHTS_PRODUCT_ID = "product_id"
        const val SALES_INSIGHTS_PRODUCT_STOCK = "product_stock"
        const val SALES_INSIGHTS_PRODUCT_QUANTITY = "product_quantity"
        const val SALES_INSIGHTS_PRODUCT_PRICE = "product_pricetaxincluded"
        const val SALES_INSIGHTS_PRODUCT_DISCOUNT = "product_discount"
        const val SALES_INSIGHTS_PRODUCT_PLACEMENT = "product_placement"
        const val SALES_INSIGHTS_TRANSACTION_ID = "transaction_id"
        const val SALES_INSIGHTS_PRODUCT_BRAND = "product_brand"
        const val SALES_INSIGHTS_PRODUCT_VARIANT = "product_variant"
        const val SALES_INSIGHTS_PRODUCT_CATEGORY_1 = "product_category1"
        const val SALES_INSIGHTS_PRODUCT_CATEGORY_2 = "product_category2"
        const val SALES_INSIGHTS_PRODUCT_CATEGORY_3 = "product_category3"
        // These four are event names, not keys; each has a dot.
        const val SALES_INSIGHTS_PRODUCT_DISPLAY = "product.display"
        const val SALES_INSIGHTS_PRODUCT_PAGE_DISPLAY = "product.page_display"
        const val SALES_INSIGHTS_PRODUCT_ADD_TO_CART = "product.add_to_cart"
        const val SALES_INSIGHTS_PRODUCT_REMOVE_FROM_CART = "product.remove_from_cart"
        // This is a key ("product_cartcreation"), whereas SALES_INSIGHTS_CART_CREATION below is
        // the event name "cart.creation". The two are not interchangeable.
        const val SALES_INSIGHTS_PRODUCT_ADD_TO_CART_CREATION = "product_cartcreation"
        const val SALES_INSIGHTS_CART_ID = "cart_id"
        const val SALES_INSIGHTS_CART_VALUE = "cart_turnovertaxincluded"
        const val SALES_INSIGHTS_CART_QUANTITY = "cart_quantity"
        const val SALES_INSIGHTS_CART_DELIVERY = "cart.delivery"
        const val SALES_INSIGHTS_CART_PAYMENT = "cart.payment"
        const val SALES_INSIGHTS_CART_DELIVERY_MODE = "shipping_delivery"
        const val SALES_INSIGHTS_CART_DELIVERY_STORE_ID = "shipping_store_id"
        const val SALES_INSIGHTS_CART_DELIVERY_STORE_POSTAL_CODE = "shipping_store_postalcode"
        const val SALES_INSIGHTS_CART_DELIVERY_TIER = "shipping_tier"
        const val SALES_INSIGHTS_CART_DELIVERY_FEES = "shipping_costtaxincluded"
        const val SALES_INSIGHTS_CART_DELIVERY_TIME = "shipping_time"
        const val SALES_INSIGHTS_CART_PAYMENT_MODE = "payment_mode"
        // The value says distinct product count, while the cart methods name the matching argument
        // nbProductsCart, except sendCartEvent, which calls it nbDistinctProductsCart.
        const val SALES_INSIGHTS_CART_NB_PRODUCT = "cart_nbdistinctproduct"
        const val SALES_INSIGHTS_CART_TYPE = "cart_type"
        const val SALES_INSIGHTS_CART_CURRENCY = "cart_currency"
        const val SALES_INSIGHTS_TRANSACTION_PROMO_CODE = "transaction_promocode"
        const val SALES_INSIGHTS_TRANSACTION_CAGNOTTE = "transaction_cagnotte"
        const val SALES_INSIGHTS_TRANSACTION_FIRST_PURCHASE = "transaction_firstpurchase"


        // Purchase and transaction event names in the same dotted form as the cart events.
        const val SALES_INSIGHTS_PRODUCT_PURCHASED = "product.purchased"
        const val SALES_INSIGHTS_PRODUCT_FROM_RECIPE = "fiche_recette"
        const val SALES_INSIGHTS_PRODUCT_FROM_REORDER = "list_historique_commande"
        const val SALES_INSIGHTS_TRANSACTION_CONFIRMATION = "transaction.confirmation"
        const val SALES_INSIGHTS_CART_CREATION = "cart.creation"
        const val SALES_INSIGHTS_CART_UPDATE = "cart.update"
        const val SALES_INSIGHTS_CART_DISPLAY = "cart.display"
        // A value rather than a key, used alongside SALES_INSIGHTS_CART_TYPE.
        const val SALES_INSIGHTS_CART_TYPE_VALUE = "panier"
        // Page
        const val HOME_SCREEN_PAGE_TYPE = "accueil"
        const val HOME_SCREEN_PAGE_CHAPTER_1 = "accueil"
        const val HOME_SCREEN_PAGE_CHAPTER_2 = "accueil_bienvenue"
        const val HOME_SCREEN_PAGE = "bienvenue"

        // This section's chapter 1 is named CART_PAGE_CHAPTER_1, without SCREEN, unlike the three
        // constants that follow it.
        const val CART_PAGE_CHAPTER_1 = "panier"
        const val CART_SCREEN_PAGE_TYPE = "checkout"
        const val CART_SCREEN_PAGE_CHAPTER_2 = "panier"
        const val CART_SCREEN_PAGE = "panier"

        // Both the list and unavailable groups share this chapter 1 and the same page type.
        const val STORE_SERVICES_PAGE_CHAPTER_1 = "commander"
        const val STORE_SERVICES_LIST_PAGE_TYPE = "magasin_preparateur"
        const val STORE_SERVICES_LIST_PAGE_CHAPTER_2 = "commander_liste-mag-prep"
        const val STORE_SERVICES_LIST_PAGE = "commander_liste-mag-prep"
        const val STORE_SERVICES_UNAVAILABLE_PAGE_TYPE = "magasin_preparateur"
        const val STORE_SERVICES_UNAVAILABLE_PAGE_CHAPTER_2 =
            "commander_indispo-mag-preparateur"
        const val STORE_SERVICES_UNAVAILABLE_PAGE =
            "commander_indispo-mag-preparateur"

        // Every FID_ page group below uses this chapter 1, and all of them have the page type
        // "bibi".
        const val FID_PAGE_CHAPTER_1 = "programme-fid"
        const val FID_SCREEN_PAGE_TYPE = "bibi"
        const val FID_SCREEN_PAGE_CHAPTER_2 = "fid_accueil"
        const val FID_SCREEN_PAGE = "fid_accueil"

        const val FID_ADVANTAGES_CARD_PAGE_TYPE = "bibi"
        const val FID_ADVANTAGES_PAGE_CHAPTER_2 = "fid_avantages-fidelite"
        const val FID_ADVANTAGES_CARD_PAGE = "fid_avantages-fidelite"

        const val FID_CHALLENGES_PAGE_TYPE = "bibi"
        const val FID_CHALLENGES_PAGE_CHAPTER_2 = "fid_defis"
        const val FID_CHALLENGES_PAGE = "fid_defis"

        // This chapter 2 has the same value as FID_AVAILABLE_OFFERS_PAGE_CHAPTER_2, while the two
        // page values differ. Reports split the two screens only at the page level.
        const val FID_CHALLENGES_WON_PAGE_TYPE = "bibi"
        const val FID_CHALLENGES_WON_PAGE_CHAPTER_2 = "fid_offres_disponibles"
        const val FID_CHALLENGES_WON_PAGE = "fid_detail_defis"

        const val FID_MENTORING_CARD_PAGE_TYPE = "bibi"
        const val FID_MENTORING_PAGE_CHAPTER_2 = "fid_parrainage"
        const val FID_MENTORING_CARD_PAGE = "fid_parrainage"

        const val FID_CONNECTED_NO_FID_PAGE_TYPE = "bibi"
        const val FID_CONNECTED_NO_FID_PAGE_CHAPTER_2 = "fid_connecte_sans-fid"
        const val FID_CONNECTED_NO_FID_PAGE = "fid_connecte_sans-fid"

        const val FID_NOT_CONNECTED_NO_FID_PAGE_TYPE = "bibi"
        const val FID_NOT_CONNECTED_NO_FID_PAGE_CHAPTER_2 = "fid_non-connecte_sans-fid"
        const val FID_NOT_CONNECTED_NO_FID_PAGE = "fid_non-connecte_sans-fid"

        const val FID_AVAILABLE_OFFERS_PAGE_TYPE = "bibi"
        const val FID_AVAILABLE_OFFERS_PAGE_CHAPTER_2 = "fid_offres_disponibles"
        const val FID_AVAILABLE_OFFERS_PAGE = "fid_offres_disponibles"

        const val FID_OFFERS_PAGE_TYPE = "bibi"
        const val FID_OFFERS_PAGE_CHAPTER_2 = "fid_fiche-avantage"
        const val FID_OFFERS_PAGE = "fid_fiche-avantage"

        const val FID_SUBSCRIPTION_PAGE_TYPE = "bibi"
        const val FID_SUBSCRIPTION_PAGE_CHAPTER_2 = "fid_souscription"
        const val FID_SUBSCRIPTION_PAGE = "fid_souscription"

        const val FID_HISTORIC_CAGNOTTE_PAGE_TYPE = "bibi"
        const val FID_HISTORIC_CAGNOTTE_PAGE_CHAPTER_2 = "fid_historique-cagnotte"
        const val FID_HISTORIC_CAGNOTTE_PAGE = "fid_historique-cagnotte"

        // Chapter 2 and page differ here ("fid_recharge-bibi" against "fid_recharge-cagnotte"),
        // while most other groups repeat one value.
        const val FID_RELOAD_CAGNOTTE_PAGE_TYPE = "bibi"
        const val FID_RELOAD_CAGNOTTE_PAGE_CHAPTER_2 = "fid_recharge-bibi"
        const val FID_RELOAD_CAGNOTTE_PAGE = "fid_recharge-cagnotte"

        const val FID_SCAN_CARD_PAGE_TYPE = "bibi"
        const val FID_SCAN_CARD_PAGE_CHAPTER_2 = "fid_scan-carte"
        const val FID_SCAN_CARD_PAGE = "fid_scan-carte"

        // Chapter 1 for every ACCOUNT_ page group below.
        const val ACCOUNT_PAGE_CHAPTER_1 = "compte"
        const val ACCOUNT_SCREEN_PAGE_TYPE = "compte"
        const val ACCOUNT_SCREEN_PAGE_CHAPTER_2 = "compte_home-compte"
        const val ACCOUNT_SCREEN_PAGE = "compte_home-compte"

        const val ACCOUNT_CONTACT_DETAILS_PAGE_TYPE = "compte"
        const val ACCOUNT_CONTACT_DETAILS_PAGE_CHAPTER_2 = "compte_coordonnees-mdp"
        const val ACCOUNT_CONTACT_DETAILS_PAGE = "compte_coordonnees-mdp"

        const val ACCOUNT_ADDRESS_MANAGER_PAGE_TYPE = "compte"
        const val ACCOUNT_ADDRESS_MANAGER_PAGE_CHAPTER_2 = "compte_gestion-adresses"
        const val ACCOUNT_ADDRESS_MANAGER_PAGE = "compte_gestion-adresses"

        const val ACCOUNT_PAYMENT_MANAGER_PAGE_TYPE = "compte"
        const val ACCOUNT_PAYMENT_MANAGER_PAGE_CHAPTER_2 =
            "compte_moyens-de-paiement-recharges"
        const val ACCOUNT_PAYMENT_MANAGER_PAGE =
            "compte_moyens-de-paiement-recharges"

        const val ACCOUNT_NOTIFICATION_MANAGER_PAGE_TYPE = "compte"
        const val ACCOUNT_NOTIFICATION_MANAGER_PAGE_CHAPTER_2 =
            "compte_preferences-notifications"
        const val ACCOUNT_NOTIFICATION_MANAGER_PAGE =
            "compte_preferences-notifications"

        const val ACCOUNT_MENTORING_PAGE_TYPE = "compte"
        const val ACCOUNT_MENTORING_PAGE_CHAPTER_2 = "compte_parrainage"
        const val ACCOUNT_MENTORING_PAGE = "compte_parrainage"

        // This group holds exactly the same three strings as the ACCOUNT_ORDER_DETAILS group
        // below, so reports built from either group look the same.
        const val ACCOUNT_ORDER_HISTORIC_DETAILS_PAGE_TYPE = "compte"
        const val ACCOUNT_ORDER_HISTORIC_DETAILS_PAGE_CHAPTER_2 =
            "compte_historique-commande-detail"
        const val ACCOUNT_ORDER_HISTORIC_DETAILS_PAGE =
            "compte_historique-commande-detail"

        const val ACCOUNT_ORDER_DETAILS_PAGE_TYPE = "compte"
        const val ACCOUNT_ORDER_DETAILS_PAGE_CHAPTER_2 = "compte_historique-commande-detail"
        const val ACCOUNT_ORDER_DETAILS_PAGE = "compte_historique-commande-detail"

        const val ACCOUNT_ORDER_HISTORIES_PAGE_TYPE = "compte"
        const val ACCOUNT_ORDER_HISTORIES_PAGE_CHAPTER_2 =
            "compte_historique-commande"
        const val ACCOUNT_ORDER_HISTORIES_PAGE =
            "compte_historique-commande"

        // The checkout groups share the page type "checkout" with CART_SCREEN_PAGE_TYPE.
        const val CHECKOUT_FINAL_ORDER_PAGE_TYPE = "checkout"
        const val CHECKOUT_FINAL_ORDER_PAGE_CHAPTER_2 = "checkout_finalisation-commande"
        const val CHECKOUT_FINAL_ORDER_PAGE = "checkout_finalisation-commande"

        const val CHECKOUT_INFO_DELIVERY_ORDER_PAGE_TYPE = "checkout"
        const val CHECKOUT_INFO_DELIVERY_ORDER_PAGE_CHAPTER_2 = "checkout_infos-livraison"
        const val CHECKOUT_INFO_DELIVERY_ORDER_PAGE = "checkout_infos-livraison"

        const val CHECKOUT_PAYMENT_ORDER_PAGE_TYPE = "checkout"
        const val CHECKOUT_PAYMENT_ORDER_PAGE_CHAPTER_2 = "checkout_paiement"
        const val CHECKOUT_PAYMENT_ORDER_PAGE = "checkout_paiement"

        const val CHECKOUT_CONFIRMATION_ORDER_PAGE_TYPE = "checkout"
        const val CHECKOUT_CONFIRMATION_ORDER_PAGE_CHAPTER_2 = "checkout_confirmation"
        const val CHECKOUT_CONFIRMATION_ORDER_PAGE = "checkout_confirmation"

        // The only page section here with its own chapter 1 next to its page type, chapter 2 and
        // page.
        const val ENSEIGNE_PAGE_TYPE = "autres"
        const val ENSEIGNE_PAGE_CHAPTER_1 = "enseigne"
        const val ENSEIGNE_PAGE_CHAPTER_2 = "contact"
        const val ENSEIGNE_PAGE = "contact"


        const val ORDERING_FAVORITES_PAGE_TYPE = "liste_produit"
        const val ORDERING_FAVORITES_PAGE_CHAPTER_2 = "courses_favoris"
        const val ORDERING_FAVORITES_PAGE = "courses_favoris"

        const val ORDERING_PROMOTIONS_PAGE_TYPE = "liste_produit"
        const val ORDERING_PROMOTIONS_PAGE_CHAPTER_2 = "courses_promotions"
        const val ORDERING_PROMOTIONS_PAGE = "courses_promotions"

        const val ORDERING_RECIPES_PAGE_TYPE = "recette"
        const val ORDERING_RECIPES_PAGE_CHAPTER_2 = "courses_recettes"
        const val ORDERING_RECIPES_PAGE = "courses_recettes"

        const val ORDERING_RECIPE_DETAILS_PAGE_TYPE = "recette"
        const val ORDERING_RECIPE_DETAILS_PAGE_CHAPTER_2 = "courses_fiche-recette"
        // The page value ends in "::", unlike its chapter 2. The corner, selection and home-tile
        // pages also end in "::", while the universe, category and sub-category pages end in "_".
        // A string built by appending to one of them keeps that separator.
        const val ORDERING_RECIPE_DETAILS_PAGE = "courses_fiche-recette::"

        const val ORDERING_PRODUCT_DETAILS_PAGE_TYPE = "fiche_produit"
        const val ORDERING_PRODUCT_DETAILS_PAGE_CHAPTER_2 = "courses_fiche-produit"
        const val ORDERING_PRODUCT_DETAILS_PAGE = "courses_fiche-produit"

        const val ORDERING_PRODUCT_DETAILS_BULK_PAGE_TYPE = "fiche_produit"
        const val ORDERING_PRODUCT_DETAILS_BULK_PAGE_CHAPTER_2 = "courses_fiche-produit-vrac"
        const val ORDERING_PRODUCT_DETAILS_BULK_PAGE = "courses_fiche-produit-vrac"

        const val ORDERING_CORNER_PAGE_TYPE = "liste_produit"
        const val ORDERING_CORNER_PAGE_CHAPTER_2 = "courses_corner"
        const val ORDERING_CORNER_PAGE = "courses_corner::"

        const val ORDERING_UNIVERSE_PAGE_TYPE = "liste_produit"
        const val ORDERING_UNIVERSE_PAGE_CHAPTER_2 = "courses_univers"
        const val ORDERING_UNIVERSE_PAGE = "courses_univers_"

        const val ORDERING_CATEGORY_PAGE_TYPE = "liste_produit"
        const val ORDERING_CATEGORY_PAGE_CHAPTER_2 = "courses_rayon"
        const val ORDERING_CATEGORY_PAGE = "courses_rayon_"

        // Declares only a page type, with no chapter 2 or page beside it.
        const val ORDERING_CATALOG_PAGE_TYPE = "liste_produit"

        const val ORDERING_SUB_CATEGORY_PAGE_TYPE = "liste_produit"
        const val ORDERING_SUB_CATEGORY_PAGE_CHAPTER_2 = "courses_sous-rayon"
        const val ORDERING_SUB_CATEGORY_PAGE = "courses_sous-rayon_"

        const val ORDERING_SELECTION_PAGE_TYPE = "liste_produit"
        const val ORDERING_SELECTION_PAGE_CHAPTER_2 = "courses_selection"
        const val ORDERING_SELECTION_PAGE = "courses_selection::"

        // Chapter 2 equals ORDERING_CORNER_PAGE_CHAPTER_2, while the page value differs.
        const val ORDERING_HOME_PAGE_TYPE = "liste_produit"
        const val ORDERING_HOME_PAGE_CHAPTER_2 = "courses_corner"
        const val ORDERING_HOME_PAGE = "courses_vignette_home::"

        // Click values for the recipe section share this chapter 1 string with
        // ORDERING_RECIPES_PAGE_TYPE.
        const val RECIPES_ACTION_CLICK_CHAPTER_1 = "recette"
        const val RECIPES_ACTION_CLICK_TAB = "suggestion_recette"
        const val RECIPES_ACTION_CLICK_RECIPE = "click_recette"
        const val RECIPES_ACTION_CLICK_ADD_FAVORITES = "add-to-wishlist_recette"

        // The same "menu_nav" chapter is also used by ORDERING_UNIVERSE_CLICK_CHAPTER_1 below.
        const val MENU_SUGGESTION_ACTION_CLICK_CHAPTER_1 = "menu_nav"
        const val MENU_SUGGESTION_ACTION_CLICK = "suggestion_recherche"
        // ACTION
        const val ORDERING_DELIVERY_CLICK_CHAPTER_1 = "vignette_rayon"
        //ClickVignette Promo
        const val ORDERING_DELIVERY_CLICK_PROMO = "Promo"
        // Action Universe
        const val ORDERING_UNIVERSE_CLICK_CHAPTER_1 = "menu_nav"
        // Ends in "_", in the same way as the universe and category page values.
        const val ORDERING_UNIVERSE_CLICK = "corner_"
        // ACTION CONNECT
        const val CONNECT_RESET_PASSWORD_ACTION_CLICK_CHAPTER_1 = "login"
        const val CONNECT_RESET_PASSWORD_ACTION_CLICK = "reset_password"
        // Has the same value as ACCOUNT_EVENTS_GOAL_TYPE, so both constants name the same key.
        const val CONNECT_RESET_PASSWORD_ACTION_GOAL_TYPE = "goal_type"
        // ACTION STORE
        const val STORE_ACTION_CLICK_CHAPTER_1 = "magasin_preparateur"
        const val STORE_ACTION_CLICK_SELECT = "select_store"
        const val STORE_ACTION_CLICK_CHANGE = "change_store"
        // A key placed among click values; it is written in snake_case like the other keys.
        const val STORE_ACTION_CLICK_STORE_ID = "store_id"
        // HOME NAVIGATION ACTION
        const val HOME_NAVIGATION_CLICK_CHAPTER_1 = "tab_nav"
        // These tab values reuse section words seen elsewhere, such as "commander" and "panier",
        // as click names.
        const val HOME_NAVIGATION_CLICK_HOME = "commander"
        const val HOME_NAVIGATION_CLICK_FAVORITES = "favoris"
        const val HOME_NAVIGATION_CLICK_CART = "panier"
        const val HOME_NAVIGATION_CLICK_ACCOUNT = "compte"
        const val HOME_NAVIGATION_CLICK_FIDELITY = "fidelite"
        // CART FLUSH ACTION
        const val CART_FLUSH_ACTION_ACTION_CLICK_CHAPTER_1 = "cart"
        // Its chapter is the English "cart", while the cart page constants use "panier".
        const val CART_FLUSH_ACTION_ACTION_CLICK = "flush_cart"
        // FIDELITY ACTION
        const val FID_ACTION_CLICK_CHAPTER_1 = "fid"
        // Has the same value as FID_ADVANTAGES_PAGE_CHAPTER_2. FID_ACTION_CLICK_SCAN also equals
        // ACCOUNT_CONFIRMATION_ORDER_ACTION_CLICK_SCAN.
        const val FID_ACTION_CLICK_ADVANTAGES = "fid_avantages-fidelite"
        const val FID_ACTION_CLICK_PROMOTIONS = "fid_promotion"
        const val FID_ACTION_CLICK_MENTORING = "fid_parrainage"
        const val FID_ACTION_CLICK_CAGNOTTE_HISTORY = "historique_cagnotte"
        const val FID_ACTION_CLICK_DAILY_QUESTION = "question_du_jour"
        const val FID_ACTION_CLICK_SCAN = "scan_carte"
        const val FID_ACTION_CLICK_OPEN_GIFT = "open_gift"
        const val FID_ACTION_CLICK_VIEW_ALL = "view_all_advantage"
        // ACCOUNT ACTION
        const val ACCOUNT_CONFIRMATION_ORDER_ACTION_CLICK_CHAPTER_1 = "compte"
        const val ACCOUNT_CONFIRMATION_ORDER_ACTION_CLICK_FOLLOW = "suivi_livreur"
        const val ACCOUNT_CONFIRMATION_ORDER_ACTION_CLICK_SHARE = "partage_code_parrain"
        const val ACCOUNT_CONFIRMATION_ORDER_ACTION_CLICK_SCAN = "scan_carte"
        const val ACCOUNT_CONFIRMATION_ORDER_ACTION_CLICK_CONTACT = "call_sav"
        // Goals
        const val ACCOUNT_EVENTS_GOAL_TYPE = "goal_type"
        const val ACCOUNT_EVENTS_GOAL_TYPE_CREATION = "inscription"
        const val ACCOUNT_EVENTS_GOAL_TYPE_LOGIN = "connexion_reussie"
        const val ACCOUNT_EVENTS_ERROR_KEY = "error"
        const val ACCOUNT_EVENTS_ERROR_LOCATION_KEY = "error_location"
        // EVENTS
        const val ACCOUNT_EVENTS_CREATION = "account.creation"
        // The field error event. ACCOUNT_EVENTS_ERROR_KEY and ACCOUNT_EVENTS_ERROR_LOCATION_KEY
        // above are the keys that sit next to it.
        const val ACCOUNT_EVENTS_ERROR = "field.error"
        const val ACCOUNT_EVENTS_LOGIN = "account.login"
        const val ACCOUNT_EVENTS_LOGOUT = "account.logout"
        const val ACCOUNT_EVENTS_LOGOUT_GOAL_TYPE_VALUE = "deconnexion"
        const val ACCOUNT_EVENTS_CONNEXION_ERROR = "connexion.error"

        // Register screen
        const val REGISTER_SCREEN_PAGE_CHAPTER_1 = "compte"
        // Register screen (SignUp)
        const val REGISTER_SCREEN_FORM_PAGE_TYPE = "compte"
        // The register groups use a _PAGE_NAME suffix instead of _PAGE, and repeat their chapter 2
        // value as the page name.
        const val REGISTER_SCREEN_FORM_PAGE_CHAPTER_2 = "compte_inscription_formulaire"
        const val REGISTER_SCREEN_FORM_PAGE_NAME = "compte_inscription_formulaire"
        // Register screen (Confirmation)
        const val REGISTER_SCREEN_CONFIRMATION_PAGE_TYPE = "compte"
        const val REGISTER_SCREEN_CONFIRMATION_PAGE_CHAPTER_2 =
            "compte_inscription_confirmation"
        const val REGISTER_SCREEN_CONFIRMATION_PAGE_NAME =
            "compte_inscription_confirmation"
        // Register screen (Connexion)
        const val REGISTER_SCREEN_CONNEXION_PAGE_TYPE = "compte"
        const val REGISTER_SCREEN_CONNEXION_PAGE_CHAPTER_2 = "compte_connexion"
        const val REGISTER_SCREEN_CONNEXION_PAGE_NAME = "compte_connexion"
        // Register screen (Reset)
        const val REGISTER_SCREEN_RESET_PAGE_TYPE = "compte"
        const val REGISTER_SCREEN_RESET_PAGE_CHAPTER_2 = "compte_inscription_reset-mdp"
        const val REGISTER_SCREEN_RESET_PAGE_NAME = "compte_inscription_reset-mdp"
        // Register screen (Fid)
        const val REGISTER_SCREEN_FID_PAGE_TYPE = "compte"
        const val REGISTER_SCREEN_FID_PAGE_CHAPTER_2 = "compte_inscription_fid"
        const val REGISTER_SCREEN_FID_PAGE_NAME = "compte_inscription_fid"

        // Has the same value as ORDERING_PRODUCT_DETAILS_PAGE_TYPE and
        // ORDERING_PRODUCT_DETAILS_BULK_PAGE_TYPE.
        const val PRODUCT_PLACEMENT_PRODUCT_DETAIL = "fiche_produit"

    }
}
