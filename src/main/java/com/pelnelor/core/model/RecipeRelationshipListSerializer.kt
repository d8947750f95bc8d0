/*
 * Decodes RecipeRelationshipList by reading its single data element as a list of Recipe. The
 * descriptor declares that one element. Deserialize reads it either sequentially or through an
 * index loop, records its presence in a bitmask, and fails if it never appeared. Serialize hands
 * encoding back to the value itself.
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
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * RecipeRelationshipList tem um campo [data] do tipo [List<Recipe>], portanto deve-se
 * informar ao desserializador qual é o tipo desejado durante a desserialização do mesmo.
 */
@Serializer(forClass = RecipeRelationshipList::class)
object RecipeRelationshipListSerializer : KSerializer<RecipeRelationshipList> {
	/**
	 * Element index 0 is data, and its descriptor comes from the Recipe list serializer.
	 */
	override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.pelnelor.core.model.RecipeRelationshipList") {
		element("data", ListSerializer(Recipe.serializer()).descriptor)
	}

	@OptIn(InternalSerializationApi::class)
	override fun deserialize(decoder: Decoder): RecipeRelationshipList {
		var data: List<Recipe>? = null
		var bitMask = 0

		decoder.beginStructure(descriptor).run {
			// In sequential mode the format supplies elements in declared order, so index 0 is
			// read directly without the loop.
			if (decodeSequentially()) {
				data = decodeSerializableElement(descriptor, 0, ListSerializer(Recipe.serializer()))
				bitMask = 0b1
			} else {
				loop@ while(true) {
					when (val index = decodeElementIndex(descriptor)) {
						0 -> {
							// previousValue passes along any list already decoded, for the case
							// where the data key repeats.
							data = decodeSerializableElement(descriptor, 0, ListSerializer(Recipe.serializer()), previousValue = data)
							bitMask = bitMask or 0b1
						}
						CompositeDecoder.DECODE_DONE -> {
							break@loop
						}
						else -> {
							throw SerializationException("Unknown field $index")
						}
					}
				}
			}
			endStructure(descriptor)
		}

		// Bit 0 is set only once data has been read. For example, an empty object leaves bitMask
		// at 0 and throws here.
		if ((bitMask and 0b1) != 0b1) {
			throwMissingFieldException(bitMask, 0b1, descriptor)
		}
		return RecipeRelationshipList(data!!)
	}

	override fun serialize(encoder: Encoder, value: RecipeRelationshipList) = value.serialize(encoder)
}
