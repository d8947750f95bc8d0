/*
 * Serializable point-of-sale record carrying only its string identifier, nested by both envelope
 * classes.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable
data class PointOfSale(
    val id: String,
)
