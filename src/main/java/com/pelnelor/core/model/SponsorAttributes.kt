/*
 * Holds a sponsor's name and logo URL, the latter read from the JSON key "logo-url".
 */
package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SponsorAttributes(
    val name: String,
    @SerialName("logo-url")
    val logoUrl: String
) : Attributes()
