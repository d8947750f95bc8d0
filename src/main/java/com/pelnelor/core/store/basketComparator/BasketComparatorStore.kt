/*
 * Declares the operations a basket comparator store exposes. Callers feed it SDK basket entries,
 * supplier products or SDK basket notifications. They can seed first baskets, reset the store, and
 * send quantity changes to the SDK or products to the supplier.
 */
package com.pelnelor.core.store.basketComparator

import com.pelnelor.core.model.AlterQuantityBasketEntry
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.SupplierProduct
import com.pelnelor.core.notifier.basket.BasketNotification

interface BasketComparatorStore {
    fun basketChange(sdkActiveBasket: List<BasketEntry>)

    fun reset()

    fun processSupplierEvent(retailerBasket: List<SupplierProduct>)

    fun handleSdkBasketNotification(notification: BasketNotification)

    fun initIfPossible()

    fun initFirstSdkBasket(sdkActiveBasket: List<BasketEntry>)

    fun initFirstSupplierBasket(supplierBasket: List<SupplierProduct>)

    fun sendUpdateToSdk(entriesToRemove: List<AlterQuantityBasketEntry>)

    fun sendUpdateToSupplier(itemsToAdd: List<SupplierProduct>)
}
