/*
 * Sends one cart.payment event to Piano Analytics when invoked, combining the cart totals,
 * shipping details and payment mode captured in the constructor. It carries the same cart and
 * shipping keys as the cart.delivery and payment.error events, plus payment_mode. A key renamed
 * here must be renamed in each of those classes too, or the events stop lining up.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.utils.addVariable
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property

internal class SendCartPaymentEvent(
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
            Event.Builder("cart.payment", mutableSetOf<Property>().apply {
                addVariable("cart_id", cartId)
                addVariable("cart_turnovertaxincluded", cartTurnoverTaxIncluded)
                addVariable("cart_currency", "EUR")
                addVariable("cart_quantity", cartQuantity)
                addVariable("cart_nbdistinctproduct", cartDistinctProducts)

                addVariable("shipping_delivery", shippingDelivery)
                addVariable("shipping_costtaxincluded", shippingCostTaxIncluded)
                addVariable("shipping_store_id", shippingStoreId)
                addVariable("shipping_store_postalcode", shippingStorePostalCode)
                // As in the delivery event, the currency and shipping tier are fixed literals and
                // do not come from the constructor.
                addVariable("shipping_tier", "Stuart")
                addVariable("shipping_time", shippingTime)

                addVariable("payment_mode", paymentMode)
            }).build()
        )
    }
}
