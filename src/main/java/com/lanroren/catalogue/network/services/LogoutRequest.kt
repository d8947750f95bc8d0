/*
 * Body for v1/logout, carrying the refresh token under refreshToken.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class LogoutRequest(
    @SerializedName("refreshToken")
    val refreshToken: String
)
