/*
 * Reports app events to the Adjust SDK: each override builds an AdjustEvent from a token in
 * AdjustManager, may attach partner parameters, and then calls Adjust.trackEvent. Every parameter
 * goes through addPartnerParameterWithConsent, which asks OneTrustManager for Criteo consent on
 * each call, so events are still tracked without consent but carry no parameters. oneTrustManager
 * is resolved lazily through Koin, so a binding must exist before the first parameterised event.
 * enableAdjust switches the whole SDK on or off.
 */
package com.lanroren.catalogue.utils

import android.content.Context

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.lanroren.catalogue.analytics.OneTrustManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AdjustManagerImpl(val applicationContext: Context) : AdjustManager, KoinComponent  {
    private val oneTrustManager: OneTrustManager  by inject()

    /**
     * Consent is checked per parameter, not per event; if it is refused, only the parameter is
     * dropped and the event is still sent.
     */
    private fun AdjustEvent.addPartnerParameterWithConsent(key: String, value: String?) {
        if (oneTrustManager.isCriteoAllowed(applicationContext)) {
            addPartnerParameter(key, value)
        }
    }

    override fun enableAdjust(isAllowed: Boolean) {
        Adjust.setEnabled(isAllowed)
    }

    override fun onHome() {
        val event = com.adjust.sdk.AdjustEvent(AdjustManager.HOMEPAGE)

        Adjust.trackEvent(event)
    }

    override fun purchaseSuccessEvent(
        productsInfos: List<AdjustManager.ProductInformations>,
        transaction_id: String,
        amount: Double
    ) {
        val event = com.adjust.sdk.AdjustEvent(AdjustManager.PURCHASE_SUCCESS_TOKEN)

        // Revenue is attached whatever the consent state, always in euros.
        event.setRevenue(amount, "EUR")

        event.addPartnerParameterWithConsent("transaction_id", transaction_id)
        // Products become parallel comma-separated strings: for two items the ids give "a,b", the
        // prices "9.5,3.0" and the quantities "1,2", so position i in each string refers to the
        // same product. An empty list gives empty strings.
        event.addPartnerParameterWithConsent("id", productsInfos.joinToString(",") { it.id })
        event.addPartnerParameterWithConsent(
            "price",
            productsInfos.joinToString(",") { it.price.toString() }
        )
        event.addPartnerParameterWithConsent(
            "quantity",
            productsInfos.joinToString(",") { it.quantity.toString() }
        )

        Adjust.trackEvent(event)
    }

    /**
     * Sends the same product parameters as a purchase, but without a transaction id or revenue.
     */
    override fun startCheckoutEventForCriteo(productsInfos: List<AdjustManager.ProductInformations>) {
        val event = com.adjust.sdk.AdjustEvent(AdjustManager.START_CHECKOUT_TOKEN)

        event.addPartnerParameterWithConsent("id", productsInfos.joinToString(",") { it.id })
        event.addPartnerParameterWithConsent(
            "price",
            productsInfos.joinToString(",") { it.price.toString() }
        )
        event.addPartnerParameterWithConsent(
            "quantity",
            productsInfos.joinToString(",") { it.quantity.toString() }
        )

        Adjust.trackEvent(event)
    }

    override fun onProductViewed(id: String) {
        val event = com.adjust.sdk.AdjustEvent(AdjustManager.VIEW_ITEM)

        event.addPartnerParameterWithConsent("id", id)

        Adjust.trackEvent(event)
    }

    /**
     * The nullable ids string is forwarded as it is.
     */
    override fun ViewListing(ids: String?) {
        val event = com.adjust.sdk.AdjustEvent(AdjustManager.VIEW_LISTING)

        event.addPartnerParameterWithConsent("id", ids)

        Adjust.trackEvent(event)
    }

    /**
     * Reuses the VIEW_ITEM token and tells it apart from a product view only through fixed literal
     * parameter values.
     */
    override fun onSeeBibiEvent() {
        val event = com.adjust.sdk.AdjustEvent(AdjustManager.VIEW_ITEM)

        event.addPartnerParameterWithConsent("id", "bibi")
        event.addPartnerParameterWithConsent("bbpage", "vrai")
        event.addPartnerParameterWithConsent("site_type", "aa")

        Adjust.trackEvent(event)
    }

    override fun addToCart(id: String?, price: Double, quantity: Int) {
        val event = com.adjust.sdk.AdjustEvent(AdjustManager.ADD_TO_CART)

        event.addPartnerParameterWithConsent("id", id)
        // Double.toString keeps the decimal, so a price of 12 is sent as "12.0".
        event.addPartnerParameterWithConsent("price", price.toString())
        event.addPartnerParameterWithConsent("quantity", quantity.toString())

        Adjust.trackEvent(event)
    }

    override fun onRegistrationSuccess() {
        val event = com.adjust.sdk.AdjustEvent(AdjustManager.REGISTRATION)

        Adjust.trackEvent(event)
    }

    override fun onLoginSuccess() {
        val event = com.adjust.sdk.AdjustEvent(AdjustManager.LOGIN)

        Adjust.trackEvent(event)
    }

    override fun onSpecificRegistration(type: AdjustManager.RegistrationType) {
        // The when is exhaustive over the sealed type, so adding a subtype makes this stop
        // compiling until a branch and token are added.
        val event = when (type) {
            AdjustManager.RegistrationType.NewFid -> com.adjust.sdk.AdjustEvent(
                AdjustManager.REGISTRATION_WITH_FID
            )

            AdjustManager.RegistrationType.NoFid -> com.adjust.sdk.AdjustEvent(
                AdjustManager.REGISTRATION_NO_FID
            )

            AdjustManager.RegistrationType.WithExistingCard -> com.adjust.sdk.AdjustEvent(
                AdjustManager.REGISTRATION_EXISTING_CARD
            )
        }

        Adjust.trackEvent(event)
    }

    override fun onFirstOrder() {
        val event = com.adjust.sdk.AdjustEvent(AdjustManager.FIRST_ORDER)

        Adjust.trackEvent(event)
    }
}
