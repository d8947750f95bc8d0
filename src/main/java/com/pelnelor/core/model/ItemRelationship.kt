/*
 * Wraps one related Item and serializes it through ItemRelationshipSerializer.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable(with = ItemRelationshipSerializer::class)
class ItemRelationship(
    override var data: Item
) : Relationship() {

    fun buildFromIncluded(includedRecord: List<Record>) {
        // Replaces data with the included-record result, cast to Item.
        data = buildedFromIncluded(includedRecord, Item::class) as Item
    }
}
