/*
 * Gson mapping of a state string plus an address_id, which is exposed as id.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class NewAddressOutput(
    @SerializedName("state")
    val state: String,
    @SerializedName("address_id")
    val id: String
)
