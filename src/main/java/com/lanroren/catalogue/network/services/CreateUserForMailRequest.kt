/*
 * Wraps a CreateUserRequest under a "user" key in the JSON body.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class CreateUserForMailRequest(
    @SerializedName("user") val user: CreateUserRequest
)
