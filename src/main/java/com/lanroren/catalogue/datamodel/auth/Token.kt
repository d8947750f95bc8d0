/*
 * An access and refresh token pair read from JSON; expiresIn is 120 when the Kotlin constructor
 * gets no value for it.
 */
package com.lanroren.catalogue.datamodel.auth

import com.google.gson.annotations.SerializedName

data class Token(

    @SerializedName("refresh_token")
    val refreshToken: String,

    @SerializedName("expires_in")
    val expiresIn: Long = 120,

    @SerializedName("access_token")
    val accessToken: String
)
