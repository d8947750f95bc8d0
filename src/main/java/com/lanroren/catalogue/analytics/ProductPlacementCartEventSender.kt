/*
 * Sends a cart event for a product shown in a placement, with no quantity or stock fields. For
 * loose products the variant comes from the live cart state in impl.cartBusinessModel, so it
 * reflects the cart when invoke runs, not when the sender was built.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.utils.addVariable
import com.lanroren.catalogue.utils.yesOrNoLabel
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property

class ProductPlacementCartEventSender(
    private val eventName: String,
    private val product: Product,
    private val impl: PianoAnalyticsManagerImpl,
    private val placement: String
) : () -> Unit {
    override fun invoke() {
        PianoAnalytics.getInstance().sendEvents(Event.Builder(eventName, mutableSetOf<Property>().apply {
            addVariable("product", product.title)
            addVariable("product_id", product.metiCode)
            addVariable("product_brand", product.brand ?: "sans marque")
            if (product.isLoose == true) {
                // Loose products report the quantity currently in the cart, if any
                val quantity = impl.cartBusinessModel.getItemQuantityInCart(product.metiCode)
                // Only a positive quantity is reported. For example, 2 in the cart gives variant
                // 2, while 0 gives null, which marks a loose product not yet in the cart.
                val variant = if (quantity > 0) quantity else null
                addVariable("product_variant", variant)
            } else {
                // Products that are not loose never carry a variant here, whatever the cart holds.
                addVariable("product_variant", null as Int?)
            }
            // Discount is true only when promos is non-null and non-empty.
            addVariable("product_discount", product.promos.isNullOrEmpty().not().yesOrNoLabel())
            addVariable("product_pricetaxincluded", product.price)
            addVariable("product_category1", product.menus?.getOrNull(0)?.name)
            addVariable("product_category2", product.menus?.getOrNull(1)?.name)
            addVariable("product_category3", product.menus?.getOrNull(2)?.name)
            addVariable("product_placement", placement)
        }).build())
    }
}
