/*
 * Gson response model: a reloads list plus a nullable max_balance string.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class ReloadsOutput(
    @SerializedName("reloads")
    val reloads: List<Reload>,
    @SerializedName("max_balance")
    val maxBalance: String?
)
