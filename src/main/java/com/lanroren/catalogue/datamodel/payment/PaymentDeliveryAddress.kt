/*
 * Holds a delivery address with the same six JSON keys as the billing address, mapped by Gson.
 */
package com.lanroren.catalogue.datamodel.payment

import com.google.gson.annotations.SerializedName

/**
 * Unlike the billing address, every part here is declared non-null.
 */
data class PaymentDeliveryAddress(
    @SerializedName("city")
    val city: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("houseNumberOrName")
    val houseNumberOrName: String,
    @SerializedName("postalCode")
    val postalCode: String,
    @SerializedName("stateOrProvince")
    val stateOrProvince: String,
    @SerializedName("street")
    val street: String
)
