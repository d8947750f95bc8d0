/*
 * Converts a kotlin Duration to and from its ISO-8601 text form, so a Duration field is stored as
 * a plain string.
 */
package com.pelnelor.core.model.utils

import kotlin.time.Duration
import kotlin.time.ExperimentalTime

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalTime::class)
object CustomDurationSerializer : KSerializer<Duration> {
    /**
     * The STRING primitive kind makes formats write the value as one string rather than as a
     * structure.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("CustomDurationSerializer", PrimitiveKind.STRING)

    /**
     * parseIsoString throws IllegalArgumentException when the decoded text is not a valid ISO-8601
     * duration, so bad input makes deserialization fail.
     */
    override fun deserialize(decoder: Decoder): Duration = Duration.parseIsoString(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Duration) = encoder.encodeString(value.toIsoString())
}
