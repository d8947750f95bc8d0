/*
 * Wraps a list of G2Item as a no-argument function; each call returns that same list instance.
 */
package com.lanroren.catalogue.screens.delivery.catalog.searchproduct

import com.lanroren.catalogue.utils.G2Item

class SearchItemsSupplier(private val items: ArrayList<G2Item>) : () -> List<G2Item>{
    override fun invoke(): List<G2Item> {
        return items
    }
}
