/*
 * Reads a string-list field that may arrive either as a JSON array or as a single value, and
 * always writes it back as an array.
 */
package com.quasatra.app.morpheus.misc.serializetion

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/** A list of strings that the server may also send as one string. */
object StringUnionSerializer : KSerializer<List<String>?> {
    private val listSerializer = ListSerializer(String.serializer())
    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun serialize(encoder: Encoder, value: List<String>?) {
        // A null list is written as [], so it reads back as an empty list, not null.
        encoder.encodeSerializableValue(listSerializer, value ?: emptyList())
    }

    /**
     * Needs a JSON decoder. For example, "a" gives ["a"], 5 gives ["5"], ["a","b"] stays as it is,
     * and null or an object give null; a nested array or object inside the array fails the cast.
     */
    override fun deserialize(decoder: Decoder): List<String>? =
        when (val element = (decoder as JsonDecoder).decodeJsonElement()) {
            is JsonNull -> null
            is JsonArray -> element.map { (it as JsonPrimitive).content }
            is JsonPrimitive -> listOf(element.content)
            else -> null
        }
}
