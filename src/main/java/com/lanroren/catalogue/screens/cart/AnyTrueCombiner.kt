/*
 * Returns true if either nullable flag is true; null counts as false.
 */
package com.lanroren.catalogue.screens.cart

internal object AnyTrueCombiner : (Boolean?, Boolean?) -> Boolean {
    override fun invoke(a: Boolean?, b: Boolean?) = (a == true || b == true)
}
