/*
 * Sends one cart.delivery event to Piano Analytics when invoked, built from the cart totals and
 * shipping details captured in the constructor. As a () -> Unit, the instance can be created in
 * one place and run later. Nothing is sent at construction, and each invoke call sends a new event
 * with the same captured values.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.utils.addVariable
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property

internal class SendCartDeliveryEvent(
    private val cartId: String?,
    private val cartTurnoverTaxIncluded: Double?,
    private val cartQuantity: Int?,
    private val cartDistinctProducts: Int?,
    private val shippingDelivery: String?,
    private val shippingCostTaxIncluded: Double?,
    private val shippingStoreId: String?,
    private val shippingStorePostalCode: String?,
    private val shippingTime: String?,
) : () -> Unit {
    override fun invoke() {
        PianoAnalytics.getInstance().sendEvents(
            Event.Builder("cart.delivery", mutableSetOf<Property>().apply {
                addVariable("cart_id", cartId)
                addVariable("cart_turnovertaxincluded", cartTurnoverTaxIncluded)
                // The currency is a fixed EUR literal, so the turnover and shipping cost values
                // are always labelled as euros whatever the caller passes.
                addVariable("cart_currency", "EUR")
                addVariable("cart_quantity", cartQuantity)
                addVariable("cart_nbdistinctproduct", cartDistinctProducts)

                addVariable("shipping_delivery", shippingDelivery)
                addVariable("shipping_costtaxincluded", shippingCostTaxIncluded)
                addVariable("shipping_store_id", shippingStoreId)
                addVariable("shipping_store_postalcode", shippingStorePostalCode)
                // The shipping tier is a fixed literal rather than a constructor value, so every
                // delivery event reports the same tier.
                addVariable("shipping_tier", "Stuart")
                addVariable("shipping_time", shippingTime)
            }).build()
        )
    }
}
