/*
 * Waits one second, then sends onQuantityChanged the IntRef's value at that moment for code,
 * logging rather than rethrowing any exception.
 */
package com.lanroren.catalogue.business

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun DelayedQuantityChange(impl: CartBusinessModelImpl, code: String, quantity: Ref.IntRef) {
    delay(1000)
    try {
        impl.onQuantityChanged(impl.orderId, code, quantity.element)
    } catch (error: Exception) {
        Timber.e(error)
    }
}
