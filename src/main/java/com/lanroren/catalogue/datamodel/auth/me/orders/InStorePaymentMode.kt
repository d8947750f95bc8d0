/*
 * Gson-mapped record pairing a payment value with its description.
 */
package com.lanroren.catalogue.datamodel.auth.me.orders

import com.google.gson.annotations.SerializedName

data class InStorePaymentMode(
    @SerializedName("value")
    val value: Double,
    @SerializedName(" description")
    val description: String
)
