/*
 * One past reload with its id, amount and status; Gson parses reload_date into a Date using its
 * configured format.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

import java.util.Date

data class ReloadHistory(
    @SerializedName("reload_id")
    val id: String,
    @SerializedName("reload_amount")
    val amount: Int,
    @SerializedName("reload_status")
    val status: String,
    @SerializedName("reload_date")
    val date: Date
)
