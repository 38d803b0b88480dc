package com.quasatra.app.morpheus.misc.systempayload

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The system part of an action event's payload: the page it was fired on ("$sys"). */
object SystemPayloadGenerator {
    const val SYSTEM_KEY = "\$sys"

    fun generateSystemPayload(pageInfo: Map<String, String>): Map<String, JsonElement> =
        mapOf(SYSTEM_KEY to JsonObject(pageInfo.mapValues { JsonPrimitive(it.value) }))

    /** The action's payload with the system payload added; an action's own key wins. */
    fun generateActionEventPayload(
        payload: Map<String, JsonElement>,
        systemPayload: Map<String, JsonElement>,
    ): Map<String, Any?> = systemPayload + payload
}
