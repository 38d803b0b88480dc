package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** One element of a template's tree: its kind, its model (decoded by kind), its style, children and mesh span. */
@Serializable
data class DCElementRaw(
    val elementType: String,
    val model: JsonObject? = null,
    val style: Style? = null,
    val children: List<DCElementRaw> = emptyList(),
    val meshItem: MeshItemRaw? = null,
)

/** The span a mesh area's child takes on the mesh's grid lines. */
@Serializable
data class MeshItemRaw(val startX: Int? = null, val endX: Int? = null, val startY: Int? = null, val endY: Int? = null)
