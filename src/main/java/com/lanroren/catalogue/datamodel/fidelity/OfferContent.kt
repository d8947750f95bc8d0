/*
 * Wraps an offer's optional unique code for Gson, serializable alongside Offer.
 */
package com.lanroren.catalogue.datamodel.fidelity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OfferContent(
        @SerializedName("uniqueCode")    val uniqueCode: String?
) : Serializable
