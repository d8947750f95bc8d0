/*
 * Holds up to the user's purchases for SimpleUserManagedData, with the caller's Gson Type, for
 * example one from PurchasesTypeToken. On each remote fetch it also updates impl.inAppOrderNb.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.business.data.SimpleUserManagedData
import com.lanroren.catalogue.business.data.UserCache
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.orders.PurchaseResult
import java.lang.reflect.Type

internal class PurchasesCache(
    private val impl: UserBusinessModelImpl,
    cacheProvider: UserCache,
    connexionBusinessModel: ConnexionBusinessModel,
    type: Type
) : SimpleUserManagedData<PurchaseResult<Order>>(
    "ALL_ORDERS",
    2 * 60 * 1000L,
    "PURCHASES_CACHE_KEY",
    cacheProvider,
    connexionBusinessModel,
    type = type
) {
    override suspend fun getDistantData(): PurchaseResult<Order> {
        // Before the result is returned, each order gets filterNullIdProducts and the in-app order
        // count is recomputed.
        return impl.services.getUserPurchases(20).also { result ->
            result.inAppPurchases.forEach { order -> order.filterNullIdProducts() }
            // An order is counted when it is neither cancelled nor collected, or when it has
            // clickAndCollect. So a collected click-and-collect order still counts, but a
            // cancelled ordinary one does not.
            impl.inAppOrderNb = result.inAppPurchases.count { !(it.isCancelled() || it.isCollected()) || it.clickAndCollect != null }
        }
    }
}
