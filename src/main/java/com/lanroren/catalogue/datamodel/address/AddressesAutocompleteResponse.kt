/*
 * Gson fills predictions from the JSON "localities" array; it stays null when absent.
 */
package com.lanroren.catalogue.datamodel.address

import com.google.gson.annotations.SerializedName

data class AddressesAutocompleteResponse(
    @SerializedName(value = "localities")
    val predictions: List<AddressAutocompleteOutput>? = null
)
