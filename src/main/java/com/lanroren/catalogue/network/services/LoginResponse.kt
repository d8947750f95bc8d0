/*
 * Gson mapping of the login reply. It holds the Token, a state string, and flags for a temporary
 * password, a confirmed email and an expired password.
 */
package com.lanroren.catalogue.network.services

import com.lanroren.catalogue.datamodel.auth.Token
import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("token")
    val token: Token,
    @SerializedName("state")
    val state: String,
    @SerializedName("passwordTemporary")
    val passwordTemporary: Boolean,
    @SerializedName("email_confirmed")
    val isEmailConfirmed: Boolean,
    @SerializedName("expired_password")
    val isPasswordExpired: Boolean
)
