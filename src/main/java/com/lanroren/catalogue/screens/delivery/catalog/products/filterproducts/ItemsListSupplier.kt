/*
 * Returns the same fixed string list it was built with on every call.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts

class ItemsListSupplier(private val list: List<String>) : () -> List<String> {
    override fun invoke(): List<String> {
        return list
    }
}
