/*
 * Serializes a RecipeStepListRelationship as a structure with a single "data" element that holds a
 * list of RecipeStep. Encoding is handed to the value's own serialize method. Decoding reads that
 * element either in sequence or by index, records in a bitmask whether it was seen, and fails if
 * it never appeared.
 */
package com.pelnelor.core.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializer(forClass = RecipeStepListRelationship::class)
object RecipeStepListListSerializer : KSerializer<RecipeStepListRelationship> {
    /**
     * Element index 0 is "data", and the indices matched in deserialize refer to this order.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.pelnelor.core.model.RecipeStepListRelationship") {
        element("data", ListSerializer(RecipeStep.serializer()).descriptor)
    }

    override fun serialize(encoder: Encoder, value: RecipeStepListRelationship) = value.serialize(encoder)

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): RecipeStepListRelationship {
        var res: List<RecipeStep>? = null
        // bit 0 is set once "data" has been decoded
        var seen = 0
        decoder.decodeStructure(descriptor) {
            // In sequential mode the format delivers elements in descriptor order, so data is read
            // once without the index loop.
            if (decodeSequentially()) {
                res = decodeSerializableElement(descriptor, 0, ListSerializer(RecipeStep.serializer()))
                seen = 1
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            // Passing res as the previous value hands a repeated "data" key the
                            // list decoded earlier.
                            res = decodeSerializableElement(descriptor, index, ListSerializer(RecipeStep.serializer()), res)
                            seen = seen or 1
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw SerializationException("Unknown field $index")
                    }
                }
            }
        }
        // For input with no "data" key, seen stays 0, so this throws before res!! below can fail
        // on null.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return RecipeStepListRelationship(res!!)
    }
}
