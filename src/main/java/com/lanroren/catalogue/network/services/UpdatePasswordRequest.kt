/*
 * Gson writes this as JSON with new_password holding password and old_password holding
 * oldPassword.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class UpdatePasswordRequest(
    @SerializedName("new_password") val password: String,
    @SerializedName("old_password") val oldPassword: String
)
