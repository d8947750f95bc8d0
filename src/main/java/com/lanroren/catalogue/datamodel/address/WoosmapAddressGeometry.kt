/*
 * Nests an address's coordinates under the JSON key location.
 */
package com.lanroren.catalogue.datamodel.address

import com.google.gson.annotations.SerializedName

data class WoosmapAddressGeometry(
    @SerializedName("location") val location: WoosmapAddressLocation? = null
)
