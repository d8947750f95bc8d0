/*
 * Sends a CreateUserRequest under "user" together with a nullable fidCardId under "id".
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class RegisterWithFidRequest(
    @SerializedName("id")
    val fidCardId: String?,
    @SerializedName("user")
    val user: CreateUserRequest
)
