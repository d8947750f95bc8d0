/*
 * One component of a Woosmap address result, read by Gson: its long and short name plus its type
 * tags.
 */
package com.lanroren.catalogue.datamodel.address

import com.google.gson.annotations.SerializedName

data class WoosmapAddressComponents(
    @SerializedName(value = "long_name")
    val longName: String? = null,

    @SerializedName(value = "short_name")
    val shortName: String? = null,

    @SerializedName(value = "types")
    val types: List<WoosmapAddressTypeEnum>? = null
)
