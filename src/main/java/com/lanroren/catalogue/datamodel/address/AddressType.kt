/*
 * Gson-mapped pair of a type label and numeric code tagging one delivery address.
 */
package com.lanroren.catalogue.datamodel.address

import com.google.gson.annotations.SerializedName

data class AddressType(
    @SerializedName(value = "address_type")
    val addressType: String? = null,
    @SerializedName(value = "address_type_code")
    val addressTypeCode: Int? = null
)
