/*
 * Describes an item's attributes for kotlinx.serialization, mapping hyphenated JSON keys to Kotlin
 * properties.
 */
package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Decoding fails without name, ean or variableCapacity, since they have no defaults; unitPrice is
 * Transient and never serialized, and capacityFactor falls back to 1.
 */
@Serializable
 data class ItemAttributes(
     @SerialName("ext-id")
    val extId: String? = null,
    val name: String,
    @SerialName("description")
    val itemDescription: String? = null,
    val brand: String? = null,
    val image: String? = null,
    @Transient
    val unitPrice: String? = null,
     @SerialName("capacity-unit")
    val capacityUnit: String? = null,
     @SerialName("capacity-volume")
    val capacityVolume: String? = null,
     @SerialName("capacity-factor")
    val capacityFactor: Int? = 1,
     val ean: String,
     @SerialName("variable-capacity")
     val variableCapacity: Boolean,
) : Attributes()
