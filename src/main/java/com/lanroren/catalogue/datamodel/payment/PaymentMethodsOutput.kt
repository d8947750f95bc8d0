/*
 * Holds the available and stored Adyen checkout payment methods that Gson reads from JSON.
 */
package com.lanroren.catalogue.datamodel.payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.google.gson.annotations.SerializedName

/**
 * Each list defaults to empty but is typed nullable, so a null value remains possible.
 */
data class PaymentMethodsOutput(
    @SerializedName("paymentMethods")
    val paymentMethods: List<PaymentMethod>? = emptyList(),
    @SerializedName("storedPaymentMethods")
    val storedPaymentMethods: List<StoredPaymentMethod>? = emptyList()
)
