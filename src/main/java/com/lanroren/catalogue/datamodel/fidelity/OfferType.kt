/*
 * Lists offer kinds; Gson maps lowercase JSON values, so "partner" becomes PARTNER.
 */
package com.lanroren.catalogue.datamodel.fidelity

import com.google.gson.annotations.SerializedName

enum class OfferType {
    @SerializedName("partner")   PARTNER,
    @SerializedName("retailer")  RETAILER,
    @SerializedName("industrial") INDUSTRIAL
}
