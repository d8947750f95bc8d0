/*
 * Gson model pairing a reload EAN with an integer reload amount.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class Reload(
    @SerializedName("reload_ean")
    val ean: String,
    @SerializedName("reload_amount")
    val amount: Int
)
