package com.pelnelor.core.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = RecipeStepListListSerializer::class)
class RecipeStepListRelationship(override var data: List<RecipeStep>) : RelationshipList() {
    companion object {
        /**
         * Returns the custom serializer, so this class is always read through it.
         */
        fun serializer(): KSerializer<RecipeStepListRelationship> = RecipeStepListListSerializer
    }

    fun buildFromIncluded(includedRecords: List<Record>) {
        // Records of other types are dropped, so data holds only RecipeStep entries.
        data = buildedFromIncluded(includedRecords, RecipeStep::class).filterIsInstance<RecipeStep>()
    }
}
