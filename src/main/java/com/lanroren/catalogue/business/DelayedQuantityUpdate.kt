/*
 * Optionally waits delay milliseconds, then either rebuilds the whole order when refresh is true
 * or sends the product's current cart quantity through onQuantityChanged.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.product.Product
import timber.log.Timber

internal suspend fun DelayedQuantityUpdate(
        delay: Long?,
        refresh: Boolean?,
        impl: CartBusinessModelImpl,
        product: Product
) {
    delay?.let { kotlinx.coroutines.delay(it) }
    // A null refresh is treated as false.
    if (refresh == true) {
        impl.createOrUpdateOrder()
    } else {
        try {
            impl.onQuantityChanged(
                    impl.orderId,
                    product.metiCode,
                    impl.getItemQuantityInCart(product.metiCode)
            )
        } catch (error: Exception) {
            Timber.e(error)
        }
    }
}
