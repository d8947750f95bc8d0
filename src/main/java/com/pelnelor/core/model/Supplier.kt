/*
 * Models a serializable record under the serial name "suppliers", built either directly or from
 * raw JSON attribute and relationship elements plus already-decoded included records. The
 * secondary constructor decodes both elements through the companion helpers, then passes the
 * included records to the decoded relationships.
 */
package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

@SerialName("suppliers")
@Serializable
data class Supplier(
    override val id: String,
    override val attributes: SupplierAttributes? = null,
    override val relationships: SupplierRelationships? = null,
) : Record() {

    /**
     * A null JSON element yields null attributes or relationships instead of a decoding attempt.
     */
    constructor(
        id: String,
        attributes: JsonElement?,
        jsonRelationships: JsonElement?,
        includedRecords: List<Record>
    ) : this(
        id = id,
        attributes = decodeAttributes(attributes),
        relationships = decodeRelationships(jsonRelationships),
    ) {
        // Runs after the primary constructor has stored the decoded relationships; it is skipped
        // when they are null.
        relationships?.buildFromIncluded(includedRecords)
    }

    companion object : AttributesField(Supplier::class) {

        private fun decodeAttributes(attributes: JsonElement?): SupplierAttributes? {
            if (attributes == null) {
                return null
            }
            return jsonFormat.decodeFromJsonElement(attributes)
        }

        private fun decodeRelationships(jsonRelationships: JsonElement?): SupplierRelationships? {
            if (jsonRelationships == null) {
                return null
            }
            return jsonFormat.decodeFromJsonElement(Relationships.filterEmptyRelationships(jsonRelationships))
        }
    }
}
