/*
 * Response model for creating a reload, carrying its id and amount and, optionally, the Adyen
 * payment methods to offer.
 */
package com.lanroren.catalogue.network.services

import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.google.gson.annotations.SerializedName

data class ReloadCreateOutput(
    @SerializedName("reload_id")
    val id: String,
    @SerializedName("reload_amount")
    val amount: Int,
    @SerializedName("payment_methods")
    val paymentMethodsOutput: PaymentMethodsApiResponse? = null
)
