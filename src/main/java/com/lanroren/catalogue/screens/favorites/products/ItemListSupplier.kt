/*
 * Exposes the given list as a function returning that same list.
 */
package com.lanroren.catalogue.screens.favorites.products

import com.lanroren.catalogue.utils.G2Item

class ItemListSupplier(val items: ArrayList<G2Item>) : () -> List<G2Item> {
    override fun invoke(): List<G2Item> = items
}
