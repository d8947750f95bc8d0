/*
 * A callback that asks the fragment's view model to update the cart.
 */
package com.lanroren.catalogue.screens.cart

class UpdateCartAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.updateCart()
    }
}
