/*
 * Models a serializable sponsor record whose attributes and relationships are both optional. The
 * secondary constructor turns raw JSON into typed attributes and relationships, and resolves those
 * relationships against records included in the same response.
 */
package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The serial name "sponsors" replaces the class name as this type's serialized name.
 */
@Serializable
@SerialName("sponsors")
data class Sponsor(
    override val id: String,
    override val attributes: SponsorAttributes? = null,
    override val relationships: SponsorRelationships? = null
) : Record() {

    companion object : AttributesField(Sponsor::class)

    // Decodes raw JSON attributes and relationships, then links relationships to the included records
    constructor(
        id: String,
        attributes: JsonElement?,
        jsonRelationships: JsonElement?,
        includedRecords: List<Record>
    ) : this(
        id = id,
        attributes = attributes?.let { jsonFormat.decodeFromJsonElement(SponsorAttributes.serializer(), it) },
        relationships = jsonRelationships?.let {
            // Empty relationship entries are filtered out before decoding, and the decoded
            // relationships are then populated from includedRecords.
            jsonFormat
                .decodeFromJsonElement(SponsorRelationships.serializer(), Relationships.filterEmptyRelationships(it))
                ?.apply {
                    buildFromIncluded(includedRecords)
                }
        }
    )
}
