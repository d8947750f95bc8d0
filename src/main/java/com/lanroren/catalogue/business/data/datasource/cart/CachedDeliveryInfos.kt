/*
 * Flattens a DeliveryInfos into a subtype flag plus one nullable field per subtype, and toInfos
 * rebuilds it.
 */
package com.lanroren.catalogue.business.data.datasource.cart

import com.lanroren.catalogue.business.DeliveryBusinessModel

data class CachedDeliveryInfos(
    val isClickAndCollect : Boolean,
    val deliverInfos : DeliveryBusinessModel.DeliveryInfos.Deliver?,
    val collectInfos : DeliveryBusinessModel.DeliveryInfos.ClickAndCollect?
) {

    /**
     * Throws if the field that the flag picks is null.
     */
    fun toInfos() : DeliveryBusinessModel.DeliveryInfos = if (isClickAndCollect) collectInfos!! else deliverInfos!!
}
