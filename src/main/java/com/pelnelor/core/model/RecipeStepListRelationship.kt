/*
 * Holds a list of RecipeStep, and buildFromIncluded replaces it with the included records resolved
 * for RecipeStep, keeping only RecipeStep instances.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable(with = RecipeStepListListSerializer::class)
class RecipeStepListRelationship(override var data: List<RecipeStep>) : RelationshipList() {
    fun buildFromIncluded(includedRecords: List<Record>) {
        data = buildedFromIncluded(includedRecords, RecipeStep::class).filterIsInstance<RecipeStep>()
    }
}
