/*
 * Supplies the user's in-store orders through SimpleUserManagedData, which holds the cache keys
 * and timing; each remote fetch also updates the business model's in-store order count.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.business.data.SimpleUserManagedData
import com.lanroren.catalogue.business.data.UserCache
import com.lanroren.catalogue.datamodel.auth.me.orders.StoreOrder
import java.lang.reflect.Type

class InStorePurchasesData(
    private val businessModel: UserBusinessModelImpl,
    cacheTimeInMiliseconds: Long,
    cache: UserCache,
    connexionBusinessModel: ConnexionBusinessModel,
    gsonParserType: Type
) : SimpleUserManagedData<List<StoreOrder>>(
    "IN_STORE_ORDERS",
    cacheTimeInMiliseconds,
    "IN_STORE_PURCHASES_CACHE_KEY",
    cache,
    connexionBusinessModel,
    gsonParserType
) {

    override suspend fun getDistantData(): List<StoreOrder> {
        // A null storeOrders gives a count of 0 and an empty list.
        val myOrders = businessModel.services.getStoreOrders().storeOrders

        // Counts only real purchases, skipping the generic store and zero amounts
        businessModel.inStoreOrderNb = myOrders?.filter { it.libMagasin != "PDV G\u00e9n\u00e9rique Lanroren" && it.amount > 0.0 }?.size ?: 0

        // The list is returned unfiltered: amounts 12.0, 0.0 and 5.0 count as 2, yet all three
        // orders come back.
        return myOrders ?: emptyList()
    }
}
