package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** A component template: its id, name and element tree. */
@Serializable
data class DCTemplateRaw(
    val _id: String,
    val name: String? = null,
    val content: JsonObject? = null
)
