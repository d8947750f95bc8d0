/*
 * Stores delivery infos in GlobalCache as a timestamped CachedDeliveryInfos. save converts them
 * with toCachedInfos, and getDeliveryInfos converts them back with toInfos.
 */
package com.lanroren.catalogue.business.data.datasource.cart

import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.data.DatedData
import com.lanroren.catalogue.business.data.GlobalCache

class DeliveryCacheDataSourceImpl(val globalCache: GlobalCache) : DeliveryCacheDataSource {
    override suspend fun clear() = globalCache.clear(DELIVERY_INFOS_CACHE_KEY)

    /**
     * Returns null when nothing is cached under the key. The timestamp is dropped.
     */
    override suspend fun getDeliveryInfos(): DeliveryBusinessModel.DeliveryInfos? {
        return globalCache.get<CachedDeliveryInfos>(
            DELIVERY_INFOS_CACHE_KEY,
            CachedDeliveryInfos::class.java
        )?.data?.toInfos()
    }

    override suspend fun save(deliverInfos: DeliveryBusinessModel.DeliveryInfos?) {
        if (deliverInfos != null) {
            globalCache.set(
                DELIVERY_INFOS_CACHE_KEY,
                DatedData(
                    deliverInfos.toCachedInfos(),
                    System.currentTimeMillis()
                )
            )
        }else {
            // Null input removes the entry rather than storing null.
            clear()
        }
    }
}
