/*
 * Sends an internal_search_result.click event that links the search keyword to the product the
 * user picked. Title, code, price and stock are read from the product when invoke runs, not when
 * the object is built.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.utils.addVariable
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property

class InternalSearchClickEventSender(
    private val keyword: String,
    private val product: Product
) : () -> Unit {
    override fun invoke() {
        PianoAnalytics.getInstance().sendEvents(Event.Builder("internal_search_result.click", mutableSetOf<Property>().apply {
            addVariable("ise_keyword", keyword)
            addVariable("ise_click_name", product.title)
            addVariable("product_id", product.metiCode)
            addVariable("product_pricetaxincluded", product.price)
            // Availability goes through unchanged here, nulls included, unlike the product events,
            // which replace null with false.
            addVariable("product_stock", product.availability)
        }).build())
    }
}
