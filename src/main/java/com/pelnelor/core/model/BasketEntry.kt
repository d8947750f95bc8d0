/*
 * Basket entry record with decoded attributes, relationships resolved from included records, and
 * read-only helpers over its status and price. Changes go through updateQuantity and updateStatus,
 * which return copies flagged with needPatch.
 */
package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * One line of the basket: an ingredient of one or more recipes, the item chosen for it among
 * [BasketEntryRelationships.items], and its status ("initial" while only proposed, "active" once
 * in the basket, "ignored", "deleted" or "often_deleted").
 */
@Serializable
@SerialName("basket-entries")
data class BasketEntry(
    override val id: String,
    override val attributes: BasketEntryAttributes? = null,
    override val relationships: BasketEntryRelationships? = null,
) : Record() {

    /**
     * Builds an entry from raw JSON: attributes are decoded, empty relationships are filtered out
     * before decoding, then the init block resolves relationships against includedRecords.
     */
    constructor(id: String, attributes: JsonElement?, json_relationships: JsonElement?, includedRecords: List<Record>) : this(
        id = id,
        attributes = attributes?.let { jsonFormat.decodeFromJsonElement<BasketEntryAttributes>(it) },
        relationships = json_relationships?.let {
            jsonFormat.decodeFromJsonElement<BasketEntryRelationships>(Relationships.filterEmptyRelationships(it))
        }
    ) {
        // Runs after the primary constructor, so the relationship objects of this new entry are
        // updated in place.
        relationships?.buildFromIncluded(includedRecords)
    }

    companion object : AttributesField(BasketEntry::class)

    /**
     * Set when the entry was changed locally and must be sent to the API.
     */
    @Transient
    var needPatch: Boolean = false

    val selectedItem: Item?
        get() = relationships?.selectedItem?.data

    val name: String
        get() = attributes?.name ?: ""

    val quantity: Int
        get() = attributes?.quantity ?: 0

    /**
     * Unit price of the selected item, 0.0 while unknown.
     */
    val price: Double
        get() = selectedItem?.attributes?.unitPrice?.toDoubleOrNull() ?: 0.0

    /**
     * Unit price times quantity: unitPrice "2.5" with quantity 3 gives 7.5, while a unit price
     * that does not parse counts as 0.0.
     */
    val absolutePrice: Double
        get() = price * quantity

    val isInitial: Boolean
        get() = attributes?.status == "initial"

    val isInBasket: Boolean
        get() = attributes?.status == "active"

    val isIgnored: Boolean
        get() = attributes?.status == "ignored"

    val isDeleted: Boolean
        get() = attributes?.status == "deleted"

    val isOftenDeleted: Boolean
        get() = attributes?.status == "often_deleted"

    /**
     * Unavailable means no item id is selected, whatever the status.
     */
    val isUnavailable: Boolean
        get() = attributes?.selectedItemId == null

    /**
     * A product was found for the entry and it is proposed or already in the basket.
     */
    val canBeAdded: Boolean
        get() = (isInitial || isInBasket) && !isUnavailable

    /**
     * Recipe ids are Ints compared by their text, so recipeIds [12, 40] match "40" but not "040";
     * missing ids give false.
     */
    fun isForRecipe(recipeId: String): Boolean =
        attributes?.recipeIds?.any { it.toString() == recipeId } ?: false

    /**
     * needPatch is not a constructor property, so copy() leaves it false; it is set on the copy
     * and the receiver is unchanged. With null attributes the copy keeps null and the quantity is
     * lost.
     */
    fun updateQuantity(quantity: Int): BasketEntry =
        copy(attributes = attributes?.copy(quantity = quantity)).also { it.needPatch = true }

    /**
     * Same copy-and-flag rule as updateQuantity; the status string is not checked against the
     * known values.
     */
    fun updateStatus(status: String): BasketEntry =
        copy(attributes = attributes?.copy(status = status)).also { it.needPatch = true }
}

@Serializable
data class BasketEntryAttributes(
    val name: String? = null,
    val quantity: Int? = null,
    @SerialName("selected-item-id")
    val selectedItemId: Int? = null,
    @SerialName("recipe-ids")
    val recipeIds: List<Int>? = null,
    val status: String? = null,
) : Attributes()

@Serializable
data class BasketEntryRelationships(
    @Serializable(with = ItemRelationshipListSerializer::class)
    var items: ItemRelationshipList? = null,
    @SerialName("selected-item")
    @Serializable(with = ItemRelationshipSerializer::class)
    var selectedItem: ItemRelationship? = null,
) : Relationships() {
    /**
     * Resolves both the candidate items and the selected item against the same included records.
     */
    override fun buildFromIncluded(includedRecords: List<Record>) {
        items?.buildFromIncluded(includedRecords)
        selectedItem?.buildFromIncluded(includedRecords)
    }
}

@Serializable(with = BasketEntryRelationshipListSerializer::class)
class BasketEntryRelationshipList(override var data: List<BasketEntry>) : RelationshipList() {
    fun buildFromIncluded(includedRecords: List<Record>) {
        // Keeps only BasketEntry records from what buildedFromIncluded returns and replaces data
        // with them.
        data = buildedFromIncluded(includedRecords, BasketEntry::class).filterIsInstance<BasketEntry>()
    }
}

object BasketEntryRelationshipListSerializer :
    RecordListRelationshipSerializer<BasketEntry, BasketEntryRelationshipList>(BasketEntry.serializer(), ::BasketEntryRelationshipList)
