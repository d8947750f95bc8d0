package com.lanroren.catalogue.datamodel.orders

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the order state from the JSON key state_ui into an OrderStatusEnum.
 */
class Status(
    @SerializedName("state_ui")
    val statusEnum: OrderStatusEnum
)
