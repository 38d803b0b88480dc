/*
 * Serializes any value by converting it to or from a JsonElement tree and handing the actual
 * encoding to the built-in JsonElement serializer.
 */
package com.quasatra.app.morpheus.misc.serializetion

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

object AnySerializer : KSerializer<Any?> {
    // 复用 kotlinx.serialization 内置的 JsonElement 序列化器
    private val delegateSerializer = JsonElement.serializer()

    // 沿用委托序列化器的 SerialDescriptor
    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Any?) {
        encoder.encodeSerializableValue(delegateSerializer, value.toJsonElement())
    }

    override fun deserialize(decoder: Decoder): Any? {
        val jsonElement = decoder.decodeSerializableValue(delegateSerializer)
        // Decoded values come back as plain maps, lists and primitives, not as the types that were
        // encoded.
        return jsonElement.toAnyOrNull()
    }
}
