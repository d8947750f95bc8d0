package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable(with = ItemRelationshipSerializer::class)
class ItemRelationship(
    override var data: Item
) : Relationship() {

    fun buildFromIncluded(includedRecord: List<Record>) {
        // Throws if the built record is not an Item, leaving data unchanged.
        val item = buildedFromIncluded(includedRecord, Item::class)
        data = (item as Item)
    }
}
