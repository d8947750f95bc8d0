/*
 * Serializable envelope that nests one PointOfSale under a property named data.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable
data class PointOfSaleWrapper(
    val data: PointOfSale,
)
