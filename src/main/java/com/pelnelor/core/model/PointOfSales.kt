/*
 * Serializable envelope that nests a list of PointOfSale, possibly empty, under data.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable
data class PointOfSales(
    val data: List<PointOfSale>,
)
