/*
 * Carries the payment validation request body, with each property bound to a snake_case JSON key
 * through Gson's SerializedName; only the coupon code is optional and defaults to null.
 */
package com.lanroren.catalogue.datamodel.payment

import com.google.gson.annotations.SerializedName

/**
 * The property substitution maps to the JSON key substitution_flag, so renaming it must keep the
 * annotation.
 */
data class ValidatePaymentInput(
    @SerializedName("click_and_collect") val clickAndCollect: Boolean,
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("coupon_code") val couponCode: String? = null,
    @SerializedName("deferred_payment") val deferredPayment: Boolean,
    @SerializedName("delivery_address") val deliveryAddress: DeliveryInfoInput,
    @SerializedName("origin") val origin: String,
    @SerializedName("shopper_locale") val shopperLocale: String,
    @SerializedName("substitution_flag") val substitution: Boolean
)
