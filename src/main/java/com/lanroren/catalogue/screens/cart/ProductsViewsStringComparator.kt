/*
 * Compares nullable strings by natural order, with null sorting before any string.
 */
package com.lanroren.catalogue.screens.cart

internal class ProductsViewsStringComparator : Comparator<String> {
    override fun compare(a: String?, b: String?) = compareValues(a, b)
}
