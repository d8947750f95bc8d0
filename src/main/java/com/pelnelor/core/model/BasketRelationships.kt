/*
 * Basket relationships: its entries, resolved from included records through buildFromIncluded.
 */
package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BasketRelationships(
    @SerialName("basket-entries")
    @Serializable(with = BasketEntryRelationshipListSerializer::class)
    var basketEntries: BasketEntryRelationshipList? = null,
) : Relationships() {
    override fun buildFromIncluded(includedRecords: List<Record>) {
        // Nothing is resolved when the basket carries no entries relationship.
        basketEntries?.buildFromIncluded(includedRecords)
    }
}
