package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * [tagTypeId] is the kind of tag: "diet", "equipment", "ingredient_category", ...
 */
@Serializable
data class TagAttributes(
    val name: String? = null,
    @SerialName("tag-type-id")
    val tagTypeId: String? = null,
) : Attributes()

@Serializable
class TagRelationships : Relationships() {
    override fun buildFromIncluded(includedRecords: List<Record>) = Unit
}
