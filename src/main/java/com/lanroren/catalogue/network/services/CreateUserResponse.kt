/*
 * Gson model that reads the Token object under the response's "token" key.
 */
package com.lanroren.catalogue.network.services

import com.lanroren.catalogue.datamodel.auth.Token
import com.google.gson.annotations.SerializedName

data class CreateUserResponse(
    @SerializedName("token") val token: Token
)
