/*
 * Sends the transaction.confirmation event to Piano Analytics when invoked, reporting the cart,
 * shipping, payment and transaction details captured in the constructor. It repeats the cart,
 * shipping and payment keys of the cart.payment event and adds the transaction id, a
 * first-purchase flag, the promo code and the cagnotte amount. Unlike the other fields,
 * transactionFirstPurchase is a non-null Boolean, so that key always carries true or false.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.utils.addVariable
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property

internal class SendTransactionConfirmationEvent(
    private val cartId: String?,
    private val cartTurnoverTaxIncluded: Double?,
    private val cartQuantity: Int?,
    private val cartDistinctProducts: Int?,
    private val shippingDelivery: String?,
    private val shippingCostTaxIncluded: Double?,
    private val shippingStoreId: String?,
    private val shippingStorePostalCode: String?,
    private val shippingTime: String?,
    private val paymentMode: String?,
    private val transactionId: String?,
    private val transactionFirstPurchase: Boolean,
    private val promoCode: String?,
    private val cagnotte: Double?,
) : () -> Unit {
    override fun invoke() {
        PianoAnalytics.getInstance().sendEvents(
            Event.Builder("transaction.confirmation", mutableSetOf<Property>().apply {
                addVariable("cart_id", cartId)
                addVariable("cart_turnovertaxincluded", cartTurnoverTaxIncluded)
                addVariable("cart_currency", "EUR")
                addVariable("cart_quantity", cartQuantity)
                addVariable("cart_nbdistinctproduct", cartDistinctProducts)

                addVariable("shipping_delivery", shippingDelivery)
                addVariable("shipping_costtaxincluded", shippingCostTaxIncluded)
                addVariable("shipping_store_id", shippingStoreId)
                addVariable("shipping_store_postalcode", shippingStorePostalCode)
                addVariable("shipping_tier", "Stuart")
                addVariable("shipping_time", shippingTime)

                addVariable("payment_mode", paymentMode)
                addVariable("transaction_id", transactionId)
                addVariable("transaction_firstpurchase", transactionFirstPurchase)
                // A missing promo code is replaced by a fixed default string and a missing
                // cagnotte by 0.0, so both keys always get a non-null value; for example, a null
                // cagnotte is reported as 0.0.
                addVariable("transaction_promocode", promoCode ?: "sans code promo")
                addVariable("transaction_cagnotte", cagnotte ?: 0.0)

            }).build()
        )
    }
}
