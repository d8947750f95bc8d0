/*
 * Gson fills these fields from the JSON keys description and public_id.
 */
package com.lanroren.catalogue.datamodel.address

import com.google.gson.annotations.SerializedName

data class AddressAutocompleteOutput(
    @SerializedName("description")
    val description: String,
    @SerializedName("public_id")
    val publicId: String
)
