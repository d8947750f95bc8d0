/*
 * Waits delay milliseconds if given, then refreshes the whole order when refresh is true, or
 * otherwise sends the cart quantity for code, logging any exception.
 */
package com.lanroren.catalogue.business

import timber.log.Timber

internal suspend fun DelayedQuantityUpdateByCode(
        delay: Long?,
        refresh: Boolean?,
        impl: CartBusinessModelImpl,
        code: String
) {
    delay?.let { kotlinx.coroutines.delay(it) }
    // A null refresh counts as false.
    if (refresh == true) {
        impl.createOrUpdateOrder()
    } else {
        try {
            impl.onQuantityChanged(
                    impl.orderId,
                    code,
                    impl.getItemQuantityInCart(code)
            )
        } catch (error: Exception) {
            Timber.e(error)
        }
    }
}
