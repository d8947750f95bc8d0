/*
 * Waits 500 ms, then turns the basket items captured at construction into supplier products and
 * passes them to the callback. emit only runs that suspending block, so cancelling the caller
 * during the delay skips the callback.
 */
package com.lanroren.catalogue.business.miam

import com.lanroren.catalogue.datamodel.basket.ShoppingBasketItem
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.SupplierProduct
import kotlinx.coroutines.delay

class DebouncedBasketEmitter(val basketItems: Map<String, ShoppingBasketItem>, val callback: (List<SupplierProduct>) -> Unit, val manager: MiamManagerImpl) {
    val debouncedFunction = suspend {
        delay(500)
        LogHandler.debug("Lanroren basket emit DEBOUNCED")

        val products = if (basketItems.values.isEmpty()) {
            emptyList<SupplierProduct>()
        } else {
            // Items whose product is null or has a null or empty metiCode are dropped.
            val listToMap = basketItems.values.filter { !it.product?.metiCode.isNullOrEmpty() }
            listToMap.map { with(manager) { it.mapToMiamProduct() } }
        }
        callback.invoke(products)
    }

    suspend fun emit() {
        debouncedFunction.invoke()
    }
}
