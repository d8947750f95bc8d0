/*
 * Gson request body carrying a token with a new password and its confirmation, keyed in
 * snake_case.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("new_password")
    val newPassword: String,
    @SerializedName("confirm_password")
    val confirmPassword: String
)
