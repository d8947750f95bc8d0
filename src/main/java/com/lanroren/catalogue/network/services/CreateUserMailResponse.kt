/*
 * Gson model holding the single message string of a JSON response.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class CreateUserMailResponse(
    @SerializedName("message") val message: String
)
