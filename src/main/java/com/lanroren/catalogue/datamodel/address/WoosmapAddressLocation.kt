/*
 * Latitude and longitude pair read from the JSON keys lat and lng.
 */
package com.lanroren.catalogue.datamodel.address

import com.google.gson.annotations.SerializedName

data class WoosmapAddressLocation(
    @SerializedName("lat") val lat: Double,
    @SerializedName("lng") val lng: Double
)
