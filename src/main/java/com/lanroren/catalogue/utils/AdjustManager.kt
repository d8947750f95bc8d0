/*
 * Declares the analytics contract the app calls to report user actions, each method standing for
 * one kind of event. The companion holds the event tokens an implementation passes when it builds
 * Adjust events. ProductInformations carries one product line, and RegistrationType picks which of
 * three registration tokens is sent.
 */
package com.lanroren.catalogue.utils

interface AdjustManager {
    /**
     * Sealed, so a when over it can be exhaustive, and each case maps to exactly one
     * REGISTRATION_* token.
     */
    sealed class RegistrationType {
        object NewFid : RegistrationType()
        object WithExistingCard : RegistrationType()
        object NoFid : RegistrationType()
    }

    fun enableAdjust(isAllowed: Boolean)
    fun onHome()
    fun purchaseSuccessEvent(productsInfos: List<ProductInformations>, transaction_id: String, amount: Double)
    fun startCheckoutEventForCriteo(productsInfos: List<ProductInformations>)
    fun onProductViewed(id: String)
    fun ViewListing(ids: String?)
    fun onSeeBibiEvent()
    fun addToCart(id: String?, price: Double, quantity: Int)
    fun onRegistrationSuccess()
    fun onLoginSuccess()
    fun onSpecificRegistration(type: RegistrationType)
    fun onFirstOrder()

    /**
     * One entry per product. Lists of these are flattened field by field into comma-separated
     * parameters.
     */
    data class ProductInformations(
        val id: String,
        val price: Double,
        val quantity: Int
    )

    companion object {
        const val HOMEPAGE               = "71usjn"
        const val PURCHASE_SUCCESS_TOKEN = "iv7rzm"
        const val START_CHECKOUT_TOKEN   = "u97n9b"
        const val VIEW_ITEM              = "tk2pid"
        const val VIEW_LISTING           = "1sumdm"
        const val ADD_TO_CART            = "yqgyp4"
        const val REGISTRATION           = "xwep3Y"
        const val LOGIN                  = "fvarqh"
        const val REGISTRATION_WITH_FID  = "sukoyi"
        const val REGISTRATION_NO_FID    = "86p5vq"
        const val REGISTRATION_EXISTING_CARD = "7j2vtw"
        const val FIRST_ORDER            = "wufate"
    }
}
