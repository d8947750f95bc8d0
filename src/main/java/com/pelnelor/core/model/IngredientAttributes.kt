/*
 * Serializable ingredient attributes read from hyphenated JSON keys, plus an ingredient
 * relationships type that has nothing to resolve.
 */
package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * [forcedEans] lists the EANs a sponsor has placed on the ingredient.
 */
@Serializable
data class IngredientAttributes(
    val name: String? = null,
    val quantity: String? = null,
    val unit: String? = null,
    @SerialName("picture-url")
    val pictureUrl: String? = null,
    @SerialName("forced-eans")
    val forcedEans: List<String>? = null,
) : Attributes()

@Serializable
class IngredientRelationships : Relationships() {
    /**
     * Ingredients carry no relationships of their own, so resolving does nothing.
     */
    override fun buildFromIncluded(includedRecords: List<Record>) = Unit
}
