package com.lanroren.catalogue.datamodel.fidelity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Offers image storage class.
 *
 * @property url Offer image url.
 * @property mimeType Offer image mime type.
 */
data class OffersImage(
        @SerializedName("uri") val url: String?,
        @SerializedName("mimeType")  val mimeType: String? = ""
): Serializable
