/*
 * Gson fills this result from the JSON keys eligible_promo and reason, giving a yes/no flag and a
 * text explanation.
 */
package com.lanroren.catalogue.datamodel.orders

import com.google.gson.annotations.SerializedName

data class PromoCodeEligibilityOutput(
    @SerializedName("eligible_promo")
    val isEligible: Boolean,
    @SerializedName("reason")
    val reason: String
)
