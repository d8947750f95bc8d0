/*
 * Sends a cart-related product event under a name the caller chooses, combining product details,
 * cart identity and where the product was shown. The constructor stores everything, and invoke
 * reads the product at call time and sends a single Piano Analytics event.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.utils.addVariable
import com.lanroren.catalogue.utils.yesOrNoLabel
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property

class ProductCartEventSender(
    private val eventName: String,
    private val cartId: String?,
    private val cartCreation: Boolean?,
    private val variant: Int?,
    private val product: Product,
    private val placement: String?,
) : () -> Unit {
    override fun invoke() {
        PianoAnalytics.getInstance().sendEvents(Event.Builder(eventName, mutableSetOf<Property>().apply {
            addVariable("product", product.title)
            addVariable("product_id", product.metiCode)
            // A null isLoose counts as not loose. A loose item sends quantity 1 and puts the count
            // in variant, so variant 3 gives quantity 1, variant 3. A packaged item with variant 3
            // gives quantity 3 and no variant.
            if (product.isLoose == true) {
                addVariable("product_quantity", 1)
                addVariable("product_variant", variant)
            } else {
                addVariable("product_quantity", variant)
                // The cast gives the null literal the type Int?, which a bare null lacks when
                // addVariable is resolved.
                addVariable("product_variant", null as Int?)
            }
            addVariable("product_brand", product.brand ?: "sans marque")
            addVariable("product_discount", product.promos.isNullOrEmpty().not().yesOrNoLabel())
            addVariable("product_pricetaxincluded", product.price)
            addVariable("product_stock", product.availability ?: false)

            addVariable("cart_id", cartId)
            // cart_id is passed even when null, but product_cartcreation is added only when the
            // flag is known.
            cartCreation?.let {
                addVariable("product_cartcreation", it)
            }

            // The three category levels are taken from the first three menus by position. With
            // only two menus, category3 is null.
            addVariable("product_category1", product.menus?.getOrNull(0)?.name)
            addVariable("product_category2", product.menus?.getOrNull(1)?.name)
            addVariable("product_category3", product.menus?.getOrNull(2)?.name)
            addVariable("product_placement", placement)
        }).build())
    }
}
