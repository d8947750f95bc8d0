package com.pelnelor.core.model

import kotlinx.serialization.Serializable

/** Like é um ato que não possui relationships */
@Serializable
class RecipeLikeRelationships : Relationships() {
    /**
     * Included records are ignored because nothing here refers to them.
     */
    override fun buildFromIncluded(includedRecords: List<Record>) = Unit
}
