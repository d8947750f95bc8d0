/*
 * Turns JSON text into a sealed Record and back, both through the shared jsonFormat; when decoding
 * throws, the error is logged and null is returned instead.
 */
package com.pelnelor.core.model

import com.pelnelor.core.handler.LogHandler
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement

@Serializable
sealed class Record {
    abstract val id: String?
    abstract val attributes: Attributes?
    abstract val relationships: Relationships?

    companion object {
        // Returns null both when the text decodes to a JSON null and when decoding fails, so
        // callers cannot tell the two cases apart.
        fun fromString(str: String): Record? {
            return try {
                jsonFormat.decodeFromString<Record?>(str)
            } catch (exception: Exception) {
                LogHandler.error("Error decoding record: $exception")
                null
            }
        }
    }

    fun toJsonElement(): JsonElement {
        return jsonFormat.encodeToJsonElement(Record.serializer(), this)
    }
}
