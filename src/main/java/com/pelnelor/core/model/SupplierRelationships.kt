/*
 * Serializable singleton Relationships whose buildFromIncluded does nothing with the included
 * records.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable
object SupplierRelationships: Relationships() {
    override fun buildFromIncluded(includedRecords: List<Record>) {

    }
}
