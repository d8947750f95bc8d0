/*
 * Holds a billing address that Gson maps from the JSON keys named in each SerializedName
 * annotation.
 */
package com.lanroren.catalogue.datamodel.payment

import com.google.gson.annotations.SerializedName

/**
 * Only country and street are non-null; the other four parts may be absent.
 */
data class PaymentBillingAddress(
    @SerializedName("city")
    val city: String?,
    @SerializedName("country")
    val country: String,
    @SerializedName("houseNumberOrName")
    val houseNumberOrName: String?,
    @SerializedName("postalCode")
    val postalCode: String?,
    @SerializedName("stateOrProvince")
    val stateOrProvince: String?,
    @SerializedName("street")
    val street: String
)
