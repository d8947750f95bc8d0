/*
 * Loads the user's last delivered order for SimpleUserManagedData. The key strings and 120000 (two
 * minutes if counted in milliseconds) are fixed here, and the caller supplies the Gson Type, such
 * as one from LastDeliveredOrderTypeToken.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.business.data.SimpleUserManagedData
import com.lanroren.catalogue.business.data.UserCache
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import java.lang.reflect.Type

internal class LastDeliveredOrderCache(
    private val impl: UserBusinessModelImpl,
    cacheProvider: UserCache,
    connexionBusinessModel: ConnexionBusinessModel,
    type: Type
) : SimpleUserManagedData<Order>(
    "LAST_DELIVERED_CACHE_KEY",
    2 * 60 * 1000L,
    "LAST_DELIVERED_CACHE_KEY",
    cacheProvider,
    connexionBusinessModel,
    type = type
) {
    /**
     * A null from the service is passed straight up as "no order".
     */
    override suspend fun getDistantData(): Order? {
        return impl.services.getLastDeliveredOrder()
    }
}
