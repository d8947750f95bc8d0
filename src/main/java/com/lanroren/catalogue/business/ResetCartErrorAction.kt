package com.lanroren.catalogue.business

import com.lanroren.catalogue.utils.extensions.postSafeValue

/**
 * Implements () -> Unit, so it can be passed wherever CartError expects a retryFunction.
 */
internal class ResetCartErrorAction(private val impl: CartBusinessModelImpl) : () -> Unit {
    override fun invoke() {
        // Reset the error property then recreate or update the order
        impl.cartError.postSafeValue(null)
        impl.createOrUpdateOrder()
    }

}
