/*
 * Resolves a to-many relationship by swapping each listed record for its included counterpart, and
 * writes the list back as bare references. The result keeps the order and length of data, so an
 * empty data gives an empty list.
 */
package com.pelnelor.core.model

import io.ktor.util.reflect.instanceOf

import kotlin.reflect.KClass

import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

@Serializable
sealed class RelationshipList {
    abstract val data: List<Record>

    fun buildedFromIncluded(includedRecords: List<Record>, subClass: KClass<out Record>): List<Record> {
        return data.map { record ->
            includedRecords.firstOrNull {
                /**
                 * Unmatched records stay as they are; when several included records match, the
                 * first one in the list wins.
                 */
                it.instanceOf(subClass) && it.id == record.id
            }?.also {
                it.relationships?.buildFromIncluded(includedRecords)
            } ?: record
        }
    }

    /**
     * Encodes only the "id" and "type" of each related record as an array under "data".
     */
    fun serialize(encoder: Encoder) {
        require(encoder is JsonEncoder)
        val items = data.map { record ->
            val item = record.toJsonElement().jsonObject
            JsonObject(item.filter { it.key == "id" || it.key == "type" })
        }
        encoder.encodeJsonElement(JsonObject(mapOf("data" to JsonArray(items))))
    }
}
