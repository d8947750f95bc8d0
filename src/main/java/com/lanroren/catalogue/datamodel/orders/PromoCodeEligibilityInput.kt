/*
 * Request body for a promo code eligibility check: the code, the cart amount after discounts and
 * the service type, with origin defaulting to "application".
 */
package com.lanroren.catalogue.datamodel.orders

import com.google.gson.annotations.SerializedName

data class PromoCodeEligibilityInput(
    @SerializedName("code_label")
    val code: String,

    @SerializedName("cart_amount_with_discounts")
    val cartAmount: Double,

    @SerializedName("service_type")
    val serviceType: String,

    @SerializedName("origin")
    val origin: String? = "application"
)
