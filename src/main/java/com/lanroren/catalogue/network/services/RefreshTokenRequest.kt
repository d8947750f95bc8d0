/*
 * Request body that sends the refresh token under the JSON key "refresh_token".
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class RefreshTokenRequest(
    @SerializedName("refresh_token")
    val refreshToken: String
)
