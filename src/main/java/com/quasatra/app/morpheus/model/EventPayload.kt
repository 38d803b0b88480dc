package com.quasatra.app.morpheus.model

/** An event on the bus: its type and its payload (JSON values or plain values by key). */
data class EventPayload(val type: String, val payload: Map<String, Any?> = emptyMap())
