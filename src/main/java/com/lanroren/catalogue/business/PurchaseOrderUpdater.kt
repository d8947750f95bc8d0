/*
 * Marks one in-app purchase, found by id, as rated. It returns a new PurchaseResult that holds a
 * copied list.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.orders.PurchaseResult
import com.lanroren.catalogue.utils.extensions.indexOrNull

internal class PurchaseOrderUpdater(private val id: String) : (PurchaseResult<Order>?) -> PurchaseResult<Order>? {
    override fun invoke(result: PurchaseResult<Order>?): PurchaseResult<Order>? {
        // A null result is returned as null.
        result ?: return result
        val orders = result.inAppPurchases.toMutableList()
        // Only the first order whose id matches is used. With no match, new is null, so no element
        // is replaced and the copied list goes back unchanged.
        val old = orders.firstOrNull { order -> order.id == id }
        val new = old?.copy(isRated = true)
        orders.indexOrNull(old)?.let { i -> if (new != null) orders[i] = new }
        return result.copy(inAppPurchases = orders)
    }
}
