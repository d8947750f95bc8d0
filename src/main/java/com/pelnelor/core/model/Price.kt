/*
 * Serializable wrapper holding a single price as a Double.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable
data class Price(
    val price: Double
)
