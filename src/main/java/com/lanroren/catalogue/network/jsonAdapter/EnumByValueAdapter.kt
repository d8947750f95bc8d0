/*
 * Converts enums that implement EnumHasValue to and from their JSON string value, not their
 * constant name, for Gson. Deserializing builds a value-to-constant map once and caches it, and
 * serializing writes src.value.
 */
package com.lanroren.catalogue.network.jsonAdapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class EnumByValueAdapter<T> : JsonDeserializer<T?>, JsonSerializer<T> where T : Enum<T>, T : EnumHasValue {
    private var values: Map<String?, T>? = null

    /**
     * A string with no matching constant gives null. The map is filled from the type seen on the
     * first call and reused after that, so one instance should serve a single enum type.
     */
    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): T? {
        (values ?: (type as Class<T>).enumConstants?.associateBy { it.value })
            .also { values = it }.let { values ->
                return values?.get(json.asString)
            }
    }

    override fun serialize(
        src: T,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement = JsonPrimitive(src.value)
}
