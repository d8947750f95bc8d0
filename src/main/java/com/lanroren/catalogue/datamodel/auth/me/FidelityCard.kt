/*
 * Gson-mapped card with nullable fields read from keys "id" and "short_fid".
 */
package com.lanroren.catalogue.datamodel.auth.me

import com.google.gson.annotations.SerializedName

data class FidelityCard(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("short_fid")
    val shortFid: String? = null
)
