/*
 * Models a sponsor-block-types record, built either by plain kotlinx decoding or by an internal
 * constructor that decodes raw JSON attributes and relationships, then resolves them against
 * included records.
 */
package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

@Serializable
@SerialName("sponsor-block-types")
data class SponsorBlockType(
    override val id: String,
    override val attributes: SponsorBlockTypeAttributes? = null,
    override val relationships: SponsorBlockTypeRelationships? = null
) : Record() {

    companion object : AttributesField(SponsorBlockType::class)

    /**
     * Each JSON part is decoded only when present, so missing attributes or relationships stay
     * null.
     */
    internal constructor(
        id: String,
        attributes: JsonElement?,
        jsonRelationships: JsonElement?,
        includedRecords: List<Record>
    ) : this(
        id,
        attributes?.let { jsonFormat.decodeFromJsonElement(it) },
        jsonRelationships?.let {
            // Empty relationship entries are filtered out before decoding into the typed
            // relationships.
            jsonFormat.decodeFromJsonElement<SponsorBlockTypeRelationships>(Relationships.filterEmptyRelationships(it))
        }
    ) {
        // Runs after the primary constructor has set the fields, so the relationships can resolve
        // their references from the included records.
        relationships?.buildFromIncluded(includedRecords)
    }

    // True when the upper-cased attribute name matches one of the known type names
    internal fun isKnownType(): Boolean =
        SponsorBlockTypesList.values()
            .map { it.toString() }
            .contains(attributes?.name?.uppercase() ?: "")
}
