/*
 * Wrapper for a details reply, carrying the address record under result and a status string.
 */
package com.lanroren.catalogue.datamodel.address

import com.google.gson.annotations.SerializedName

data class WoosmapAddressDetailsResponse(
    @SerializedName("result") val result: WoosmapAddressDetails? = null,
    @SerializedName("status") val status: String? = null
)
