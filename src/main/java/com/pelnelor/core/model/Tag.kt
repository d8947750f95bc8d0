/*
 * Models a serializable tag record that can be built from raw JSON elements, then links its
 * relationships to included records.
 */
package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

@Serializable
@SerialName("tags")
data class Tag(
    override val id: String,
    override val attributes: TagAttributes? = null,
    override val relationships: TagRelationships? = null,
) : Record() {

    companion object : AttributesField(Tag::class)

    /**
     * Null JSON stays null; relationships go through Relationships.filterEmptyRelationships before
     * decoding with jsonFormat.
     */
    constructor(
        id: String,
        attributes: JsonElement?,
        jsonRelationships: JsonElement?,
        includedRecords: List<Record>
    ) : this(
        id,
        attributes?.let { jsonFormat.decodeFromJsonElement<TagAttributes>(it) },
        jsonRelationships?.let { jsonFormat.decodeFromJsonElement<TagRelationships>(Relationships.filterEmptyRelationships(it)) }
    ) {

        // Runs after the primary constructor sets relationships, and is skipped when they are
        // null.
        relationships?.buildFromIncluded(includedRecords)
    }
}
