/*
 * Supplier attributes: name defaults to empty, while languageId (JSON "language-id") must be
 * present.
 */
package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SupplierAttributes(
    val name: String? = "",
    @SerialName("language-id")
    val languageId: String?
) : Attributes()
