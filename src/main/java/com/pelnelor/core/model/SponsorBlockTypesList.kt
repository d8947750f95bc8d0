package com.pelnelor.core.model

import kotlinx.serialization.Serializable

/**
 * The block types the sponsor page can draw; blocks of any other type are left out.
 */
enum class SponsorBlockTypesList {
    TEXT,
    IMAGE,
    IMAGE_AND_TEXT,
    TEXT_AND_IMAGE,
    IMAGE_WITH_TEXT
}

@Serializable
class SponsorBlockTypeRelationships : Relationships() {
    override fun buildFromIncluded(includedRecords: List<Record>) = Unit
}

object SponsorBlockTypeSerializer :
    RecordRelationshipSerializer<SponsorBlockType, SponsorBlockTypeRelationship>(SponsorBlockType.serializer(), ::SponsorBlockTypeRelationship)
