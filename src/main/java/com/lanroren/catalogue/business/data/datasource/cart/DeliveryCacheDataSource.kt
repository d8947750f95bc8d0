/*
 * Contract for storing and reading the current delivery infos.
 */
package com.lanroren.catalogue.business.data.datasource.cart

import com.lanroren.catalogue.business.DeliveryBusinessModel

interface DeliveryCacheDataSource {
    /**
     * In DeliveryCacheDataSourceImpl, null clears the entry.
     */
    suspend fun save(deliverInfos : DeliveryBusinessModel.DeliveryInfos?)

    suspend fun getDeliveryInfos() : DeliveryBusinessModel.DeliveryInfos?

    suspend fun clear()
}
