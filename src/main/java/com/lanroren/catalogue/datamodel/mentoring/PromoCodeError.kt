/*
 * Gson target for an error body; all three fields are nullable, so absent keys decode to null.
 */
package com.lanroren.catalogue.datamodel.mentoring

import com.google.gson.annotations.SerializedName

data class PromoCodeError(
    @SerializedName("error") val error: String?,
    @SerializedName("reason") val reason: String?,
    @SerializedName("code") val code: String?
)
