/*
 * Groups an optional address, slot and type for Gson serialization, each nullable and null by
 * default.
 */
package com.lanroren.catalogue.datamodel.payment

import com.google.gson.annotations.SerializedName

data class DeliveryInfoInput(
    @SerializedName("address") val address: DeliveryAddressInput? = null,
    @SerializedName("slot") val slot: String? = null,
    @SerializedName("type") val type: String? = null
)
