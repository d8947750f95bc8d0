/*
 * Carries pickup store details for click-and-collect: id, coordinates, name, address, instructions
 * and preparation fees, all nullable.
 */
package com.lanroren.catalogue.datamodel.orders

import com.google.gson.annotations.SerializedName

/**
 * Only storeId has a default value; every other field must be passed, possibly as null.
 */
data class ClickAndCollect(
    @SerializedName("store_id") val storeId: String? = "REF",
    @SerializedName("store_lat") val storeLat: Float?,
    @SerializedName("store_lon") val storeLon: Float?,
    @SerializedName("store_name") val storeName: String?,
    @SerializedName("store_address") val storeAddress: String?,
    @SerializedName("delivery_instruction") val instructions: String?,
    @SerializedName("preparation_fees") val preparationFees: Double?
)
