/*
 * Pairs a latitude and a longitude as two doubles, lat first.
 */
package com.lanroren.catalogue.datamodel.geocomplete

data class Position(
    val lat: Double,
    val lng: Double
)
