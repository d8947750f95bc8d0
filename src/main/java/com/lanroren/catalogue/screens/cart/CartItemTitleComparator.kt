/*
 * Orders cart items by the natural ordering of their product titles.
 */
package com.lanroren.catalogue.screens.cart

import com.lanroren.catalogue.datamodel.orders.CartItem

internal class CartItemTitleComparator : Comparator<CartItem> {
    override fun compare(a: CartItem, b: CartItem) = compareValues(a.product.title, b.product.title)
}
