/*
 * Holds a coupon's description from the "desc" key, null when absent.
 */
package com.lanroren.catalogue.datamodel.orders

import com.google.gson.annotations.SerializedName

data class PaymentDetailCoupon(
    @SerializedName("desc")
    val desc: String? = null,
)
