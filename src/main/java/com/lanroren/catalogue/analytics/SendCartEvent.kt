/*
 * Sends a cart-level event under a name chosen by the caller to Piano Analytics when invoked. It
 * uses the cart id, turnover, quantity and distinct product count captured at construction.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.utils.addVariable
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property

internal class SendCartEvent(
    private val eventName: String,
    private val cartId: String?,
    private val turnoverTaxIncluded: Double?,
    private val quantity: Int?,
    private val distinctProducts: Int?,
) : () -> Unit {
    override fun invoke() {
        PianoAnalytics.getInstance().sendEvents(
            Event.Builder(eventName, mutableSetOf<Property>().apply {
                addVariable("cart_id", cartId)
                addVariable("cart_turnovertaxincluded", turnoverTaxIncluded)
                // The same turnover value is sent under both the cart turnover key and the product
                // price key, while cart_currency and cart_type are fixed literals.
                addVariable("product_pricetaxincluded", turnoverTaxIncluded)
                addVariable("cart_currency", "EUR")
                addVariable("cart_quantity", quantity)
                addVariable("cart_nbdistinctproduct", distinctProducts)
                addVariable("cart_type", "panier")
            }).build()
        )
    }
}
