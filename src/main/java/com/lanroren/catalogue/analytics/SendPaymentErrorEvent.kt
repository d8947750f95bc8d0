/*
 * Sends one payment.error event to Piano Analytics when invoked, with the cart totals, shipping
 * details and payment mode captured in the constructor. Its property keys and fixed values match
 * those of the cart.payment event, so only the event name tells the two apart. Nothing is sent at
 * construction, and each invoke call sends a separate event.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.utils.addVariable
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property

internal class SendPaymentErrorEvent(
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
) : () -> Unit {
    override fun invoke() {
        PianoAnalytics.getInstance().sendEvents(
            Event.Builder("payment.error", mutableSetOf<Property>().apply {
                addVariable("cart_id", cartId)
                addVariable("cart_turnovertaxincluded", cartTurnoverTaxIncluded)
                // cart_currency is always EUR and shipping_tier below is a fixed literal, so
                // neither comes from the caller.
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
            }).build()
        )
    }
}
