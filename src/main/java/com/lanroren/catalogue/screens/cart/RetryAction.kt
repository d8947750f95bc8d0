/*
 * When run, re-invokes the retry function carried by the given cart error.
 */
package com.lanroren.catalogue.screens.cart

import com.lanroren.catalogue.business.CartError

internal class RetryAction(private val error: CartError) : () -> Unit {
    override fun invoke() {
        error.retryFunction.invoke()
    }
}
