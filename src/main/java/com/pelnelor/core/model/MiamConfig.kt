/*
 * Holds five string settings that kotlinx.serialization decodes from snake_case JSON keys; none
 * has a default, so every key is required.
 */
package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MiamConfig(
        @SerialName("supplier_id")
        val supplierId: String,

        @SerialName("plausible_domaine")
        val plausibleDomain: String,

        @SerialName("miam_origin")
        val miamOrigin: String,

        @SerialName("origin")
        val origin: String,

        @SerialName("miam_environment")
        val environment: String)
