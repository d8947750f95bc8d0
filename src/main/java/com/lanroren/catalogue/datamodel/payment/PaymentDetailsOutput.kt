/*
 * Carries a result code, refusal reason and PSP reference that Gson reads from JSON; each may be
 * null.
 */
package com.lanroren.catalogue.datamodel.payment

import com.google.gson.annotations.SerializedName

data class PaymentDetailsOutput (
    @SerializedName("resultCode")
    val resultCode: String? = null,
    @SerializedName("refusalReason")
    val refusalReason: String? = null,
    @SerializedName("pspReference")
    val pspReference: String? = null
)
