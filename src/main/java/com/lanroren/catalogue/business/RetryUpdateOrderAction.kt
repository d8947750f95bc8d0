/*
 * Retry callback that triggers impl.createOrUpdateOrder each time it is invoked.
 */
package com.lanroren.catalogue.business

internal class RetryUpdateOrderAction(private val impl: CartBusinessModelImpl) : () -> Unit {
    override fun invoke() {
        impl.createOrUpdateOrder()
    }

}
