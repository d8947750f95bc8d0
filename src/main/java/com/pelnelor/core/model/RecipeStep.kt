/*
 * Recipe steps decoded from a JSON:API object. The secondary constructor decodes the attributes
 * and relationships with the shared jsonFormat. It then links the relationships to the included
 * records of the same response.
 */
package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

@Serializable
@SerialName("recipe-steps")
data class RecipeStep(
    override val id: String,
    override val attributes: RecipeStepAttributes? = null,
    override val relationships: RecipeStepRelationships? = null,
) : Record() {
    constructor(id: String, attributes: JsonElement?, json_relationships: JsonElement?, includedRecords: List<Record>) : this(
        id = id,
        attributes = attributes?.let { jsonFormat.decodeFromJsonElement<RecipeStepAttributes>(it) },
        relationships = json_relationships?.let {
            jsonFormat.decodeFromJsonElement<RecipeStepRelationships>(Relationships.filterEmptyRelationships(it))
        }
    ) {
        // Runs after the primary constructor, so the relationship object already exists when it is
        // resolved against the included records.
        relationships?.buildFromIncluded(includedRecords)
    }
}

@Serializable
data class RecipeStepAttributes(
    @SerialName("step-number")
    val stepNumber: Int? = null,
    @SerialName("description")
    val stepDescription: String? = null,
) : Attributes()
