/*
 * Resolves a to-one relationship against included records and writes it back as a bare reference.
 * A matched record has its own relationships resolved from the same list before it is returned.
 */
package com.pelnelor.core.model

import io.ktor.util.reflect.instanceOf

import kotlin.reflect.KClass

import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

@Serializable
sealed class Relationship {
    abstract val data: Record

    fun buildedFromIncluded(includedRecords: List<Record>, subClass: KClass<out Record>): Record {
        return includedRecords.firstOrNull {
            // A match needs both the given subclass and the same id; with no match, or an empty
            // list, data is returned unchanged.
            it.instanceOf(subClass) && it.id == data.id
        }?.also {
            it.relationships?.buildFromIncluded(includedRecords)
        } ?: data
    }

    /**
     * Encodes only the "id" and "type" of the related record under "data".
     */
    fun serialize(encoder: Encoder) {
        require(encoder is JsonEncoder)
        val item = data.toJsonElement().jsonObject
        val flatItem = JsonObject(item.filter { it.key == "id" || it.key == "type" })
        encoder.encodeJsonElement(JsonObject(mapOf("data" to JsonObject(flatItem))))
    }
}
