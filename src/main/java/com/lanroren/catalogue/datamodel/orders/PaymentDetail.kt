/*
 * Carries the order's payment figures as Gson reads them from snake_case keys: final and plain
 * cart, delivery and total amounts, the discount, the amount to pay, the PME amount and an
 * optional coupon. Each field defaults to null when its key is absent.
 */
package com.lanroren.catalogue.datamodel.orders

import com.google.gson.annotations.SerializedName

data class PaymentDetail(
    @SerializedName("final_total")
    val finalTotal: Double? = null,

    @SerializedName("final_delivery")
    val finalDelivery: Double? = null,

    @SerializedName("final_cart")
    val finalCart: Double? = null,

    @SerializedName("discount")
    val discount: Double? = null,

    @SerializedName("delivery")
    val delivery: Double? = null,

    @SerializedName("cart")
    val cart: Double? = null,

    @SerializedName("amount_to_pay")
    val amountToPay: Double? = null,

    @SerializedName("pme_amount")
    val pmeAmount: Double? = null,

    @SerializedName("coupon")
    val coupon: PaymentDetailCoupon? = null,
)
