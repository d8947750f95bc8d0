package com.lanroren.catalogue.datamodel.fidelity

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

/**
 * Offers or challenge and validity interval storage class.
 *
 * @property start Offer or challenge start date.
 * @property end Offer or challenge end date.
 */
data class OffersInterval(
        @SerializedName("start") val start: Date,
        @SerializedName("end") val end: Date
): Serializable
