/*
 * Holds a record's relationships, which subclasses resolve against included records, plus a helper
 * that drops empty relationships from their JSON object.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

@Serializable
sealed class Relationships {

    companion object {
        /**
         * Keeps only the relationships whose "data" is present and not JSON null.
         */
        fun filterEmptyRelationships(relationships: JsonElement): JsonElement {
            return JsonObject(relationships.jsonObject.filter {
                // Comparing the text with "null" catches a JsonNull value; an entry whose value is
                // not a JSON object makes jsonObject throw.
                val data = it.value.jsonObject["data"]
                (data != null && data.toString() != "null")
            })
        }
    }

    abstract fun buildFromIncluded(includedRecords: List<Record>)
}
