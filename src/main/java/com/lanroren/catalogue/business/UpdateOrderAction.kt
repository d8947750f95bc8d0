/*
 * No-argument action that asks impl to create or update the order.
 */
package com.lanroren.catalogue.business

internal class UpdateOrderAction(private val impl: CartBusinessModelImpl) : () -> Unit {
    override fun invoke() {
        impl.createOrUpdateOrder()
    }

}
