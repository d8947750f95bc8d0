package com.lanroren.catalogue.datamodel.fidelity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Offers or challenges texts storage class.
 *
 * @property headline Headline text.
 * @property details Short description.
 * @property detailsLong Long description.
 * @property terms Terms text.
 * @property validity Validity text.
 * @property link Offer link.
 * @property conditions Offer conditions.
 */
data class OffersTexts(
        @SerializedName("headline") val headline: String?,
        @SerializedName("details") val details: String?,
        @SerializedName("detailsLong") val detailsLong: String?,
        @SerializedName("terms") val terms: String?,
        @SerializedName("validity") val validity: String?,
        @SerializedName("link") val link: String?,
        @SerializedName("conditions") val conditions: String?
): Serializable
