/*
 * Models a package record that can be decoded from raw JSON, then has its relationships resolved
 * against the records included alongside it.
 */
package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

@SerialName("packages")
@Serializable
data class Package(
        override val id: String,
        override var attributes: PackageAttributes?=null,
        override val relationships: PackageRelationships? = null,
) : Record() {

    /**
     * Null attributes or relationships JSON leaves that field null; relationships JSON goes
     * through Relationships.filterEmptyRelationships before decoding.
     */
    constructor(
            id: String,
            attributes: JsonElement?,
            jsonRelationships: JsonElement?,
            includedRecords: List<Record>
            ): this(
            id,
            attributes?.let { jsonFormat.decodeFromJsonElement<PackageAttributes>(it) },
            jsonRelationships?.let { jsonFormat.decodeFromJsonElement<PackageRelationships>(Relationships.filterEmptyRelationships(it)) },
    ) {
        // Runs only when relationships were decoded.
        relationships?.buildFromIncluded(includedRecords)
    }

    /**
     * Returns a copy whose relationships hold only these recipes; id and attributes carry over.
     */
    fun buildRecipes(recipes: List<Recipe>) = copy(relationships = PackageRelationships(RecipeRelationshipList(recipes)))

    fun getSubtitle(): String? {
        return attributes?.settings?.subtitle
    }

    companion object : AttributesField(Package::class)
}
