package com.lanroren.catalogue.screens.cart

import com.lanroren.catalogue.datamodel.orders.CartItem

// Available items first, fully unavailable ones last
internal class CartItemUnavailableComparator : Comparator<CartItem> {
    /**
     * False sorts before true, so rows where q equals unavailableQ count as unavailable.
     */
    override fun compare(a: CartItem, b: CartItem) = compareValues(
        a.q <= a.unavailableQ,
        b.q <= b.unavailableQ
    )
}
