package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** A processor unit of a page or app (timer, cookie handler, data-store handler) and its settings. */
@Serializable
data class DCProcessorRaw(
    val _id: String,
    val type: String,
    val config: JsonObject? = null
)
