/*
 * Gson model of one address detail record, with each property bound to the snake_case JSON key
 * named in its SerializedName annotation.
 */
package com.lanroren.catalogue.datamodel.address

import com.google.gson.annotations.SerializedName

/**
 * Only formattedAddress and publicId have no default; the list and geometry fields default to
 * null.
 */
data class WoosmapAddressDetails(
    @SerializedName("formatted_address") val formattedAddress: String,
    @SerializedName("public_id") val publicId: String,
    @SerializedName("types") val types: List<String>? = null,

    @SerializedName("address_components") val addressComponents: List<WoosmapAddressComponents>? = null,

    @SerializedName("geometry") val geometry: WoosmapAddressGeometry? = null,
)
