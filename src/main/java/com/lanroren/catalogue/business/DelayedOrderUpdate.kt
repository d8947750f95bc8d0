/*
 * Suspends delay milliseconds when non-null, then runs impl.createOrUpdateOrder.
 */
package com.lanroren.catalogue.business

internal suspend fun DelayedOrderUpdate(delay: Long?, impl: CartBusinessModelImpl) {
    delay?.let { kotlinx.coroutines.delay(it) }
    impl.createOrUpdateOrder()
}
