/*
 * Declares the analytics events the app reports, with one callback per screen display or user
 * action. Each callback takes only the values its event needs, such as a product, EAN codes,
 * search text, an order step or profile fields. The companion constants are shared event-name
 * strings.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.datamodel.fidelity.FidelityChallenge
import com.lanroren.catalogue.datamodel.fidelity.Offer
import com.lanroren.catalogue.datamodel.product.Product

interface KdataTaggingManager {
    fun onBibiDisplayedKdata()
    fun onHomeDisplayedKdata()
    fun onAccountDisplayedKdata()
    fun onListProductDisplayedKdata()
    fun onFavoritesDisplayedKdata()
    fun onProductDetailKdata(product: Product)
    fun onPreRegisterKdata(userStep: Int)
    /**
     * All four profile fields are nullable, so an implementation must accept any subset being
     * missing.
     */
    fun onRegisterKdata(
        userBirthday: String?,
        userFirstname: String?,
        userLastname: String?,
        userPhone: String?
    )
    fun onProductSearchResultKdata(searchExpression: String)
    fun onAddToCartKdata(eanProduct: String?)
    fun onOrderConfirmationKdata(eanProduct: List<String>)
    /**
     * orderAmount is nullable, so a tunnel step can be reported before an amount is known.
     */
    fun onOrderTunnelStepKdata(step: Int, eanProduct: List<String>, orderAmount: Double?)
    fun onOrderCanceledKdata(eanProduct: List<String>)
    fun onRatedKdata(userGrade: Int)
    fun onFilterChangedKdata(typeOfData: String?)
    fun onProductFavoriteKdata(eanProduct: String?)
    fun onLetsGoClickKdata(postalCode: String?, storeId: String?)
    fun onOfferDetail(offer: Offer)
    fun onChallengeDetail(challenge: FidelityChallenge)
    fun onShareKdata()

    /**
     * These are const vals, inlined at compile time, so editing a value changes the string at
     * every use site.
     */
    companion object{
        const val KDATA_VIEW: String = "view"
        const val KDATA_LOCATION1: String = "location1"
        const val KDATA_CANCEL: String = "cancel"
        const val KDATA_FILTER: String = "filtre"
        const val KDATA_ORDER: String = "order"
        const val KDATA_CART: String = "cart"
        const val KDATA_ADD_TO_CART: String = "addtocart"
        const val KDATA_FAVORITE: String = "like"
        const val KDATA_REGISTER: String = "inscription"
        const val KDATA_PRE_REGISTER: String = "preinscription"
        const val KDATA_SEARCH: String = "search"
        const val KDATA_FEED_BACK: String = "feedback"
        const val KDATA_SHARE: String = "share"
    }
}
