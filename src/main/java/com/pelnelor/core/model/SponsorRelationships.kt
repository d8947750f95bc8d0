/*
 * Sponsors hold no relationships; resolving them against included records does nothing.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable
class SponsorRelationships : Relationships() {
    override fun buildFromIncluded(includedRecords: List<Record>) = Unit
}
