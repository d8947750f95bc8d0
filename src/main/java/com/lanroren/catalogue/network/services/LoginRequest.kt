/*
 * Login request body, serialized by Gson with login sent under the key id.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("id")
    val login: String,
    @SerializedName("password")
    val password: String
)
