package com.lanroren.catalogue.datamodel.fidelity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Offers or challenges cost storage class.
 *
 * @property points Cost in points.
 * @property euros Cost in euros.
 */
data class OffersCost(
        @SerializedName("point") val points: Int,
        @SerializedName("euros") val euros: Double
): Serializable {
}
