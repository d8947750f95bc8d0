/*
 * Fills an Insider event with a product's fields. The product is bound once in the constructor and
 * written into each event passed in.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.product.Menu
import com.lanroren.catalogue.datamodel.product.Product
import com.useinsider.insider.InsiderEvent

internal class ProductEventBuilder(private val product: Product) : (InsiderEvent) -> Unit {
    override fun invoke(event: InsiderEvent) {
        with(event) {
            addParameterWithString("product_id", product.metiCode)
            addParameterWithString("name", product.title)
            // Joins the menu slugs with joinToString's default ", " separator, so slugs a and b
            // give "a, b"; null menus give null.
            addParameterWithString("taxomony", product.menus?.map { menu -> menu.slug }?.joinToString())
            // Only the first image is sent, or null when there are no images.
            addParameterWithString("image_url", product.imgs?.firstOrNull())
            addParameterWithDouble("price", product.price)
            addParameterWithString("currency", "EUR")
        }
    }
}
