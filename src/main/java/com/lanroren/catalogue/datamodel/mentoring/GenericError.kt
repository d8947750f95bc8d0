/*
 * Maps an error body's error, reason, code and message_number keys to nullable strings, for
 * example through HttpException.parse.
 */
package com.lanroren.catalogue.datamodel.mentoring

import com.google.gson.annotations.SerializedName

data class GenericError(
    @SerializedName("error") val error: String?,
    @SerializedName("reason") val reason: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("message_number") val messageNumber: String?
)
