/*
 * Gson model for new-user fields, mapped to snake_case JSON keys such as first_name. Every field
 * is nullable, and Gson leaves null fields out by default unless serializeNulls is set, so values
 * that are not set don't appear in the body.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class CreateUserRequest(
    @SerializedName("email") val email: String?,
    @SerializedName("password") val password: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("birthdate") val birthdate: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("opt_in_mail") val optInMail: Boolean?,
    @SerializedName("opt_in_sms") val optInSms: Boolean?,
    @SerializedName("block_relevanc") val blockRelevanc: Boolean?,
    @SerializedName("want_fidelity") val wantFidelity: Boolean?,
    @SerializedName("mentor") val mentor: String?
)
