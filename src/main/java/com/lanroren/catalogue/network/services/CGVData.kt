/*
 * Gson model holding two optional flags and the full_content text; any field missing from the JSON
 * stays null.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class CGVData(
    @SerializedName("custom_template") val customTemplate: Boolean?,
    @SerializedName("contact_form") val contactForm: Boolean?,
    @SerializedName("full_content") val content: String?
)
