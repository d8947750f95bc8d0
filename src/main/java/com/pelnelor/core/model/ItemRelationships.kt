/*
 * Item serialization pieces: a relationship type with nothing to resolve, and single and list
 * relationship serializers built on the shared record serializers.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable
class ItemRelationships : Relationships() {
    override fun buildFromIncluded(includedRecords: List<Record>) = Unit
}

object ItemRelationshipSerializer :
    RecordRelationshipSerializer<Item, ItemRelationship>(Item.serializer(), ::ItemRelationship)

@Serializable(with = ItemRelationshipListSerializer::class)
class ItemRelationshipList(override var data: List<Item>) : RelationshipList() {
    fun buildFromIncluded(includedRecords: List<Record>) {
        // Replaces data with the Item records built from the included list, dropping any other
        // type.
        data = buildedFromIncluded(includedRecords, Item::class).filterIsInstance<Item>()
    }
}

object ItemRelationshipListSerializer :
    RecordListRelationshipSerializer<Item, ItemRelationshipList>(Item.serializer(), ::ItemRelationshipList)
