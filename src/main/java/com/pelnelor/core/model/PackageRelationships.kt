/*
 * Holds a package's optional recipe relationships and resolves them against included records on
 * request.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable
data class PackageRelationships(
    @Serializable(with = RecipeRelationshipListSerializer::class)
    var recipes: RecipeRelationshipList? = null
) : Relationships() {
    override fun buildFromIncluded(includedRecords: List<Record>) {
        // When no recipes were deserialized, recipes stays null and resolution does nothing.
        recipes?.buildFromIncluded(includedRecords)
    }
}
