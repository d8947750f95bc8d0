/*
 * Gson-mapped record of one promotional advantage, tying its campaign and advantage codes to a
 * label, a quantity, a type and an amount.
 */
package com.lanroren.catalogue.datamodel.auth.me.orders

import com.google.gson.annotations.SerializedName

data class InStoreAdvantage(
    @SerializedName("campaign_code")
    val campaignCode: String,
    @SerializedName("advantage_code")
    val advantageCode: String,
    @SerializedName("advantage_label")
    val advantageLabel: String,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("amount")
    val amount: Double
)
