/*
 * Holds the result of an order payment as a Gson-mapped data class, with JSON keys that match the
 * property names.
 */
package com.lanroren.catalogue.datamodel.payment

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so callers must handle absent values. The
 * action and additionalData values stay raw JsonObjects.
 */
data class OrderPaymentOutput(
    @SerializedName("resultCode")
    val resultCode: String? = null,
    @SerializedName("refusalReason")
    val refusalReason: String? = null,
    @SerializedName("pspReference")
    val pspReference: String? = null,
    @SerializedName("refusalReasonCode")
    val refusalReasonCode: String? = null,
    @SerializedName("merchantReference")
    val merchantReference: String? = null,
    @SerializedName("action")
    val action: JsonObject? = null,
    @SerializedName("additionalData")
    val additionalData: JsonObject? = null,
)
