/*
 * Wraps the Token object that Gson reads from the JSON key "token".
 */
package com.lanroren.catalogue.network.services

import com.lanroren.catalogue.datamodel.auth.Token
import com.google.gson.annotations.SerializedName

data class RefreshTokenResponse(
    @SerializedName("token")
    val token: Token
)
