/*
 * Sends a product display event under the given name and placement, built from the product's
 * details and a variant count. Each invoke creates a new property set from the current product
 * fields and sends it as one event. Quantity and variant follow the loose rule used by the cart
 * and purchase senders.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.utils.addVariable
import com.lanroren.catalogue.utils.yesOrNoLabel
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property

class ProductDisplayEventSender(
    private val product: Product,
    private val variant: Int?,
    private val eventName: String,
    private val placement: String
) : () -> Unit {
    override fun invoke() {
        PianoAnalytics.getInstance().sendEvents(Event.Builder(eventName, mutableSetOf<Property>().apply {
            addVariable("product", product.title)
            addVariable("product_id", product.metiCode)
            addVariable("product_brand", product.brand ?: "sans marque")
            // Only an explicit true counts as loose. Loose products send quantity 1 with the count
            // in variant; any other product sends the count as quantity and a typed null variant.
            if (product.isLoose == true) {
                addVariable("product_quantity", 1)
                addVariable("product_variant", variant)
            } else {
                addVariable("product_quantity", variant)
                addVariable("product_variant", null as Int?)
            }
            // Discount is true when promos has at least one entry. A null or empty list gives
            // false before it is turned into a label.
            addVariable("product_discount", product.promos.isNullOrEmpty().not().yesOrNoLabel())
            // A null availability is sent as false.
            addVariable("product_stock", product.availability ?: false)
            addVariable("product_pricetaxincluded", product.price)
            addVariable("product_category1", product.menus?.getOrNull(0)?.name)
            addVariable("product_category2", product.menus?.getOrNull(1)?.name)
            addVariable("product_category3", product.menus?.getOrNull(2)?.name)
            addVariable("product_placement", placement)
        }).build())
    }
}
