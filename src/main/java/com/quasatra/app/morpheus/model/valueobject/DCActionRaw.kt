package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** An action a click names: the channel and event it publishes, its payload and payload mapping. */
@Serializable
data class DCActionRaw(
    val channel: String? = null,
    val event: String? = null,
    val payload: Map<String, JsonElement>? = null,
    @Serializable(with = StringUnionSerializer::class)
    val payloadMapping: List<String>? = null
)
