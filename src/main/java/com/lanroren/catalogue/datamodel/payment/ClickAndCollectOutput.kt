/*
 * Gson model of a store's id, coordinates, name, address, preparation fees and instruction text,
 * read from snake_case JSON keys.
 */
package com.lanroren.catalogue.datamodel.payment

import com.google.gson.annotations.SerializedName

/**
 * collectInstruction is filled from the delivery_instruction key, so the JSON key and property
 * names differ.
 */
data class ClickAndCollectOutput(
    @SerializedName("store_id") val storeId: String,
    @SerializedName("store_lat") val storeLat: Double,
    @SerializedName("store_lon") val storeLon: Double,
    @SerializedName("store_name") val storeName: String,
    @SerializedName("store_address") val storeAddress: String,
    @SerializedName("preparation_fees") val preparationFees: String,
    @SerializedName("delivery_instruction") val collectInstruction: String,
)
