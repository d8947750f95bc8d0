/*
 * Declares the contract through which the app reports user profile data, consent choices,
 * navigation, cart and purchase activity to the Insider SDK, and reads back message-center
 * notifications. The companion object supplies the shared vocabulary: event names, attribute and
 * parameter keys, and a few fixed values that implementations and callers use as strings.
 * Product-related calls take the catalogue Product and an optional quantity, which
 * createInsiderProduct turns into the SDK's InsiderProduct. Message-center data flows outward only
 * through the notifications LiveData, which fetchMessageCenterData is there to request.
 */
package com.lanroren.catalogue.analytics

import androidx.lifecycle.LiveData

import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.product.Product
import com.useinsider.insider.InsiderEvent
import com.useinsider.insider.InsiderProduct

interface InsiderManager {

    /**
     * Constants shared by implementations and callers; SOURCE is also read by
     * LanrorenFirebaseMessagingService as a key in incoming push data.
     */
    companion object {
        /**
         * Two partner names, the second for the UAT environment.
         */
        const val INSIDER_PARTNER_NAME = "your_partner_name"
        const val INSIDER_PARTNER_NAME_UAT = "your_partner_name_uat"
        const val NAME = "name"
        const val SURNAME = "surname"
        const val DEVICE_TYPE = "device_type"
        const val DEVICE_TYPE_MOBILE = "mobile"
        const val EMAIL = "email"
        const val PHONE_NUMBER = "phone_number"
        const val STORE_ID = "store_id"
        const val SOURCE = "source"
        const val SOURCE_APP = "app"
        const val APP_LOGOUT = "app_logout"
        const val APP_LOGIN = "app_login"
        const val REGISTRATION_STARTED = "registration_started"
        const val REGISTRATION_COMPLETED = "registration_completed"
        const val DATE = "date"
        const val ADDRESS = "address"
        const val BIRTHDAY = "birthday"
        const val FIDELITY_CARD = "loyalty_card_id"
        /**
         * Unlike the snake_case keys around them, these three hold human-readable French labels,
         * so they are sent as values rather than used as keys.
         */
        const val CHALLENGE_CATEGORY_BUY_PRODUCT = "Achat produit"
        const val CHALLENGE_CATEGORY_DAILY_QUESTION = "Question du jour"
        const val CHALLENGE_CATEGORY_CART_FREQUENCY = "Fréquence panier"
        const val ITEM_ADDED_TO_WISHLIST = "item_added_to_wishlist"
        const val RECIPE_ADDED_TO_WISHLIST = "recipe_added_to_wishlist"
        const val CHALLENGE_CATEGORY_ID = "challenge_category_id"
        const val CHALLENGE_CATEGORY_NAME = "challenge_category_name"
        const val CHALLENGE_CLICK = "challenge_click"
        const val STORE_LOCATOR = "store_locator"
        const val CART_VALIDATION = "cart_validation"
        const val IMAGE_URL = "image_url"
        const val NB_RESULTS = "nb_results"
        const val MONEY_POT_REFILL = "money_pot_refill"
        /**
         * Used exactly as spelled; any receiving side must match this literal string.
         */
        const val TAXOMONY = "taxomony"
        const val TYPE_COMMANDE = "type_commande"
        const val DEMATERIALIZED_BIBI_CARD_PRESENTATION =
            "dematerialized_bibi_card_presentation"
        const val SPONSORSHIP_VISUALISATION = "sponsorship_visualization"
        const val SPONSORSHIP_CODE_SHARING = "sponsorship_code_sharing"
        const val ACCESS_PROMO = "access_promo"
        const val ACCESS_BIBI_MY_BENEFITS = "access_bibi_my_benefits"
        const val ACCESS_BIBI_CLICK_ON_OFFER = "access_bibi_click_on_offer"
        const val ACCESS_MY_FAVORITE_PRODUCES = "access_my_favorite_produces"
        const val ACCESS_BIBI_SEE_ALL = "access_bibi_see_all"
        const val ACCESS_DELIVERY = "access_delivery"
        const val ACCESS_CLICK_COLLECT = "access_click_collect"

        const val OFFER_NAME = "offer_name"
        const val OFFER_ID = "offer_id"
        /**
         * A value, the ISO 4217 code for euros, meant to sit under the CURRENCY key rather than be
         * used as a key itself.
         */
        const val PARAM_EURO_CURRENCY = "EUR"
        const val CURRENCY = "currency"
        const val BANNER_HOME_PAGE_CLICK = "banner_home_page_click"
        const val BANNER_NAME = "banner_name"
        const val BANNER_ID = "banner_id"
        const val PRODUCT_ID = "product_id"
        const val PRICE = "price"

        /**
         * Each LAST_* block groups the keys for one kind of "last" user activity: purchase,
         * visited, favorited and abandoned, matching the four sendLast methods below.
         */
        const val LAST_PURCHASE_AMOUNT = "last_purchase_amount"
        const val LAST_PURCHASE_BRAND = "last_purchase_brand"
        const val LAST_PURCHASE_CATEGORY = "last_purchase_category"
        const val LAST_PURCHASE_SUBCATEGORY = "last_purchase_subcategory"
        const val LAST_PURCHASE_PRODUCT = "last_purchase_product"

        const val LAST_VISITED_BRAND = "last_visited_brand"
        const val LAST_VISITED_CATEGORY = "last_visited_category"
        const val LAST_VISITED_SUBCATEGORY = "last_visited_subcategory"
        const val LAST_VISITED_PRODUCT = "last_visited_product"

        const val LAST_FAVORITED_BRAND = "last_favorited_brand"
        const val LAST_FAVORITED_CATEGORY = "last_favorited_category"
        const val LAST_FAVORITED_SUBCATEGORY = "last_favorited_subcategory"
        const val LAST_FAVORITED_PRODUCT = "last_favorited_product"

        const val LAST_ABANDONED_BRAND = "last_abandoned_brand"
        const val LAST_ABANDONED_CATEGORY = "last_abandoned_category"
        const val LAST_ABANDONED_SUBCATEGORY = "last_abandoned_subcategory"
        const val LAST_ABANDONED_PRODUCT = "last_abandoned_product"
    }

    /**
     * Read-only LiveData, so observers cannot post into it; fetchMessageCenterData returns
     * nothing, so its results can only reach callers through an observable such as this.
     */
    val notifications: LiveData<List<InsiderMessageData>>
    fun fetchMessageCenterData()
    /**
     * Quantity defaults to null, so callers may build a product entry without a count.
     */
    fun createInsiderProduct(product: Product, quantity: Int? = null): InsiderProduct
    /**
     * The optional callback receives the InsiderEvent for eventName so the caller can attach
     * parameters; leaving it null sends a name-only event.
     */
    fun sendInsiderEventWithParameters(eventName: String, doWithParameters: ((InsiderEvent) -> Unit)? = null)
    /**
     * Each channel (push, email, SMS) has its own opt-in setter, so a change to one does not touch
     * the others.
     */
    fun updatePushOptin(isOptin: Boolean)
    fun updateEmailOptin(isOptin: Boolean)
    fun updateSmsOptin(isOptin: Boolean)

    /**
     * Accepts null, so callers can pass profile output that has not loaded.
     */
    fun sendUserInfo(meOutput: MeOutput?)
    fun sendSignUpConfirmation()

    /**
     * The amount is an Int and products are identified by EAN strings, passed alongside brand
     * names.
     */
    fun sendLastPurchase(
        amount: Int,
        productEans: Array<String>,
        brands: Array<String>
    )

    /**
     * Every field is nullable, so a partially known product can still be reported; the same shape
     * is used for favorited and abandoned.
     */
    fun sendLastProductVisited(
        productTitle: String?,
        brand: String?,
        categorySlug: String?,
        subCategorySlug: String?
    )

    fun sendLastFavorited(
        productTitle: String?,
        brand: String?,
        categorySlug: String?,
        subCategorySlug: String?
    )

    fun sendLastAbandoned(
        productTitle: String?,
        brand: String?,
        categorySlug: String?,
        subCategorySlug: String?
    )

    fun sendGDPRConsent(isAllowed: Boolean)
    fun sendVisitHomePage()
    /**
     * Removal takes only the product id, whereas adding takes the full Product.
     */
    fun sendProductRemoveFromCart(productId: String)
    /**
     * Quantity defaults to null here, but sendItemPurchased requires it to be passed explicitly
     * even when null.
     */
    fun sendProductAddedToCart(product: Product, quantity: Int? = null)
    /**
     * Each InsiderCartProduct carries its own nullable quantity.
     */
    fun sendVisitCartPage(cartProducts: List<InsiderCartProduct>)
    fun sendItemPurchased(orderId: String, product: Product, quantity: Int?)
    fun sendCartCleared()
    fun sendVisitListingPage(category: String)
    fun sendVisitProductDetailPage(product: Product)
}
