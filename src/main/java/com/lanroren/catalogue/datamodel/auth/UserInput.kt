/*
 * Carries user account fields under snake_case JSON keys for Gson. Every text field may be null
 * and every flag defaults to false, so a caller passes only what it has.
 */
package com.lanroren.catalogue.datamodel.auth

import com.google.gson.annotations.SerializedName

data class UserInput(
    @SerializedName("email") val email: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("birthdate") val birthdate: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("fid") val fid: String? = null,
    @SerializedName("opt_in_mail") val optInMail: Boolean = false,
    @SerializedName("opt_in_sms") val optInSms: Boolean = false,
    @SerializedName("block_relevanc") val blockRelevanc: Boolean = false,
    @SerializedName("want_fidelity") val wantFidelity: Boolean = false
)
