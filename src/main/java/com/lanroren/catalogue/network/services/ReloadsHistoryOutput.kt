/*
 * Response wrapper holding the user's reloads, read from the user_reloads array.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class ReloadsHistoryOutput(
    @SerializedName("user_reloads")
    val reloadHistory: List<ReloadHistory>
)
