package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A block of a sponsor's page: its text, its picture, or both, shown in [position] order.
 */
@Serializable
data class SponsorBlockAttributes(
    val position: Int? = null,
    val content: String? = null,
    @SerialName("picture-url")
    val pictureUrl: String? = null,
) : Attributes()

@Serializable
data class SponsorBlockRelationships(
    @SerialName("sponsor-block-type")
    var sponsorBlockType: SponsorBlockTypeRelationship? = null,
) : Relationships() {
    override fun buildFromIncluded(includedRecords: List<Record>) {
        sponsorBlockType?.buildFromIncluded(includedRecords)
    }
}
