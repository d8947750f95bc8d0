/*
 * Gson maps the JSON field businessAddress here; an absent field stays null.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class StoreOutput(
    @SerializedName("businessAddress")
    val businessAddress: String? = null
)
