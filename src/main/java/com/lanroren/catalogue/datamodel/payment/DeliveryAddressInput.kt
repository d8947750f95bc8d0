/*
 * Gson model of an address's recipient, street, building access and phone fields, with camelCase
 * keys except street_number.
 */
package com.lanroren.catalogue.datamodel.payment

import com.google.gson.annotations.SerializedName

/**
 * Every property except hasElevator is nullable with a null default, so hasElevator is the only
 * argument a caller must pass; being an Int, Gson writes it as a JSON number, not a boolean.
 */
data class DeliveryAddressInput(
    @SerializedName("city") val city: String? = null,
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("digicode") val digicode: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("floor") val floor: String? = null,
    @SerializedName("hasElevator") val hasElevator: Int,
    @SerializedName("id") val id: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("pays") val pays: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("postcode") val postcode: String? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("street_number") val streetNumber: String? = null
)
