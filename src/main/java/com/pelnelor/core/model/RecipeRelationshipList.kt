package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable(RecipeRelationshipListSerializer::class)
class RecipeRelationshipList(override var data: List<Recipe>) : RelationshipList() {
	/**
	 * Replaces data; included records that are not Recipe are dropped.
	 */
	fun buildFromIncluded(includedRecords: List<Record>) {
		// Só queremos receitas, ao invés de Record que é genérico
		data = buildedFromIncluded(includedRecords, Recipe::class).filterIsInstance<Recipe>()
	}
}
