package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** One element of a template's tree: its kind, its model (decoded by kind), its style and children. */
@Serializable
data class DCElementRaw(
    val elementType: String,
    val model: JsonObject? = null,
    val style: Style? = null,
    val children: List<DCElementRaw> = emptyList(),
)
