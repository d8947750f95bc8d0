/*
 * Holds the payment request for an order as a Gson-mapped data class, where each property's JSON
 * key comes from its SerializedName annotation. Only the amount, both addresses, the stored method
 * id and origin are optional, and origin defaults to "Android".
 */
package com.lanroren.catalogue.datamodel.payment

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * JSON keys differ from the property names, so "amount" goes out as "amount_to_pay", and editing
 * an annotation changes the wire format. The paymentMethod value is a raw JsonObject that is
 * passed through unparsed.
 */
data class OrderPaymentInput(
    @SerializedName("amount_to_pay")
    val amount: Double? = null,
    @SerializedName("first_name")
    val firstname: String,
    @SerializedName("last_name")
    val lastname: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("browser_info")
    val browserInfo: BrowserInfo,
    @SerializedName("payment_method")
    val paymentMethod: JsonObject,
    @SerializedName("store_payment_method")
    val storePaymentMethod: Boolean,
    @SerializedName("return_url")
    val returnUrl: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("billing_address")
    val billingAddress: PaymentBillingAddress? = null,
    @SerializedName("delivery_address")
    val deliveryAddress: PaymentDeliveryAddress? = null,
    @SerializedName("store_payment_method_id")
    val storePaymentMethodId: String? = null,
    @SerializedName("origin")
    val origin: String? = "Android"
)
