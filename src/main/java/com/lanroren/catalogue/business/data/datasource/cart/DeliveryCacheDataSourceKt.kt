/*
 * Holds the shared key and the conversion whose result DeliveryCacheDataSourceImpl stores.
 */
@file:JvmName("DeliveryCacheDataSourceKt")

package com.lanroren.catalogue.business.data.datasource.cart

import com.lanroren.catalogue.business.DeliveryBusinessModel

const val DELIVERY_INFOS_CACHE_KEY = "DELIVERY_INFOS_CACHE_KEY"

/**
 * A ClickAndCollect sets the flag and collectInfos. A Deliver fills deliverInfos with a copy.
 */
fun DeliveryBusinessModel.DeliveryInfos.toCachedInfos() = CachedDeliveryInfos(
    this is DeliveryBusinessModel.DeliveryInfos.ClickAndCollect,
    (this as? DeliveryBusinessModel.DeliveryInfos.Deliver)?.copy(),
    this as? DeliveryBusinessModel.DeliveryInfos.ClickAndCollect
)
