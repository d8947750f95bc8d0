/*
 * Gson request body with one field, sent as JSON under the key mail.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class SendMailForNewPasswordRequest(
    @SerializedName("mail")
    val mail: String
)
