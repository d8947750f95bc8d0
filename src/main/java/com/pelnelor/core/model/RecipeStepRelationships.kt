/*
 * Relationships for a recipe step, which has none, so resolving against included records does
 * nothing.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable
class RecipeStepRelationships : Relationships() {
    override fun buildFromIncluded(includedRecords: List<Record>) {
        // no relationships to resolve
    }
}
