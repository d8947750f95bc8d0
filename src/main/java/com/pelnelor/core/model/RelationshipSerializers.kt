/*
 * Serializers for JSON:API relationship objects, one for a single related record and one for a
 * list. Reading takes the whole JSON element, picks its "data" member, decodes it with the record
 * serializer and wraps the result with build. Writing is left to the relationship value itself.
 * Concrete serializers such as SponsorBlockTypeSerializer only supply the record serializer and
 * the build function.
 */
package com.pelnelor.core.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

/**
 * Reads a to-one relationship, {"data": {"id", "type"}}, into [build]; writes it back as id and
 * type only.
 */
abstract class RecordRelationshipSerializer<T : Record, R : Relationship>(
    private val record: KSerializer<T>,
    private val build: (T) -> R,
) : KSerializer<R> {
    /**
     * Named after the record's serial name, so for RecipeStep it is "recipe-steps.relationship".
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("${record.descriptor.serialName}.relationship") {
            element("data", record.descriptor)
        }

    override fun deserialize(decoder: Decoder): R {
        // Works only under the Json format; any other decoder fails this cast. A missing "data"
        // key makes getValue throw.
        val json = decoder as JsonDecoder
        return build(json.json.decodeFromJsonElement(record, json.decodeJsonElement().jsonObject.getValue("data")))
    }

    override fun serialize(encoder: Encoder, value: R) = value.serialize(encoder)
}

/**
 * Reads a to-many relationship, {"data": [{"id", "type"}, ...]}, into [build]; writes it back as
 * ids and types only.
 */
abstract class RecordListRelationshipSerializer<T : Record, R : RelationshipList>(
    private val record: KSerializer<T>,
    private val build: (List<T>) -> R,
) : KSerializer<R> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("${record.descriptor.serialName}.relationships") {
            element("data", ListSerializer(record).descriptor)
        }

    override fun deserialize(decoder: Decoder): R {
        val json = decoder as JsonDecoder
        return build(json.json.decodeFromJsonElement(ListSerializer(record), json.decodeJsonElement().jsonObject.getValue("data")))
    }

    override fun serialize(encoder: Encoder, value: R) = value.serialize(encoder)
}
