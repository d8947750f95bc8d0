/*
 * Holds a reference to one sponsor block type, encoded by a custom serializer.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable(with = SponsorBlockTypeSerializer::class)
class SponsorBlockTypeRelationship(
    override var data: SponsorBlockType
) : Relationship() {
    fun buildFromIncluded(includedRecords: List<Record>) {
        // The cast throws unless the resolved record is a SponsorBlockType.
        data = buildedFromIncluded(includedRecords, SponsorBlockType::class) as SponsorBlockType
    }
}
