package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * @property attributes Various optional available attributes for the SponsorBlock.
 */
@SerialName("sponsor-blocks")
@Serializable
data class SponsorBlock(
    override val id: String,
    override val attributes: SponsorBlockAttributes? = null,
    override val relationships: SponsorBlockRelationships? = null
) : Record() {
    /**
     * Create a new [SponsorBlock] with the data from the [Jsonapi] resource.
     */
    constructor(
        id: String,
        attributes: JsonElement?,
        jsonRelationships: JsonElement?,
        includedRecords: List<Record>
    ) : this(
        id = id,
        attributes = attributes?.let {
            // A missing attributes element leaves attributes null. Malformed JSON throws from the
            // decoder rather than yielding null.
            jsonFormat.decodeFromJsonElement<SponsorBlockAttributes>(it)
        },
        relationships = jsonRelationships?.let { relationships ->
            jsonFormat.decodeFromJsonElement<SponsorBlockRelationships>(Relationships.filterEmptyRelationships(relationships))
        }
    ) {
        // Runs only after the primary constructor has decoded the relationships, so the included
        // records can be applied to them. Nothing is resolved when the resource has no
        // relationships.
        relationships?.buildFromIncluded(includedRecords)
    }

    /**
     * Return true if this [SponsorBlock] is an known supported one.
     */
    internal fun isAnKnownBlockType(): Boolean = relationships
        ?.sponsorBlockType
        ?.data
        ?.isKnownType() ?: false

    companion object : AttributesField(SponsorBlock::class)
}
