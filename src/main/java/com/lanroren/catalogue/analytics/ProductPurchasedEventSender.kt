/*
 * Sends a product.purchased event for one product of a completed order. It combines product
 * details with cart, transaction, payment and promo data. The values are stored at construction,
 * and each invoke sends one event, so an order with several products needs one sender per product.
 * Missing transaction amounts and codes are replaced with fixed defaults.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.utils.addVariable
import com.lanroren.catalogue.utils.yesOrNoLabel
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property

class ProductPurchasedEventSender(
    private val cartId: String?,
    private val variant: Int?,
    private val product: Product,
    private val transactionId: String?,
    private val promoCode: String?,
    private val paymentMode: String?,
    private val cagnotte: Double?
) : () -> Unit {
    override fun invoke() {
        PianoAnalytics.getInstance().sendEvents(Event.Builder("product.purchased", mutableSetOf<Property>().apply {
            addVariable("product", product.title)
            addVariable("product_id", product.metiCode)
            // A null isLoose is treated as not loose. A loose product with variant 4 sends
            // quantity 1 and variant 4; a packaged one sends quantity 4 and a null variant.
            if (product.isLoose == true) {
                addVariable("product_quantity", 1)
                addVariable("product_variant", variant)
            } else {
                addVariable("product_quantity", variant)
                addVariable("product_variant", null as Int?)
            }
            addVariable("product_brand", product.brand ?: "sans marque")
            addVariable("product_discount", product.promos.isNullOrEmpty().not().yesOrNoLabel())
            addVariable("product_pricetaxincluded", product.price)
            addVariable("product_stock", product.availability ?: false)
            // The categories are the names of menus 0 to 2, and null where a level is missing.
            addVariable("product_category1", product.menus?.getOrNull(0)?.name)
            addVariable("product_category2", product.menus?.getOrNull(1)?.name)
            addVariable("product_category3", product.menus?.getOrNull(2)?.name)
            addVariable("cart_id", cartId)
            addVariable("transaction_id", transactionId)
            // A null cagnotte is sent as 0.0 and a null promo code as a fixed label, so these
            // fields are never null. transaction_id and payment_mode can still be null.
            addVariable("transaction_cagnotte", cagnotte ?: 0.0)
            addVariable("transaction_promocode", promoCode ?: "sans code promo")
            addVariable("payment_mode", paymentMode)
        }).build())
    }
}
