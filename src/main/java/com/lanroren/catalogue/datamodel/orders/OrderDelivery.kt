/*
 * Groups an order's delivery type, tracking, slot, optional address and optional click-and-collect
 * details.
 */
package com.lanroren.catalogue.datamodel.orders

import com.lanroren.catalogue.datamodel.address.DeliveryAddress
import com.google.gson.annotations.SerializedName

/**
 * type, tracking and slot are non-null and required; address and clickAndCollect may be null.
 */
data class OrderDelivery(
    @SerializedName("type") val type: String,
    @SerializedName("tracking") val tracking: Tracking,
    @SerializedName("address") val address: DeliveryAddress?,
    @SerializedName("slot") val slot: String,
    @SerializedName("click_and_collect") val clickAndCollect: ClickAndCollect?
)
