/*
 * Wraps the order's payment breakdown, which Gson reads from the "detail" key.
 */
package com.lanroren.catalogue.datamodel.orders

import com.google.gson.annotations.SerializedName

data class Payment(
    @SerializedName("detail")
    val detail: PaymentDetail

)
