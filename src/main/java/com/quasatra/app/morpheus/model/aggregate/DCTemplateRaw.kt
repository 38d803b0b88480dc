package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.model.valueobject.DCTemplateNode
import kotlinx.serialization.Serializable

/** A component template: its id, name and its content (elements and child components, in order). */
@Serializable
data class DCTemplateRaw(
    val _id: String,
    val name: String? = null,
    val content: Map<String, DCTemplateNode>? = null
)
