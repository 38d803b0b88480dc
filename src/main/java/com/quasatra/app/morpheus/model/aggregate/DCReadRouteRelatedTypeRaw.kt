package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import com.quasatra.app.morpheus.model.valueobject.DCElementRaw
import kotlinx.serialization.Serializable

/** A design-cloud page: its id, path, the actions its events name and its element tree. */
@Serializable
data class DCPageRaw(
    val _id: String,
    val path: String,
    val actions: Map<String, DCActionRaw> = emptyMap(),
    val elements: List<DCElementRaw> = emptyList(),
)

/** What the server answers for a route: the route and its page. */
@Serializable
data class DCReadRouteRelatedTypeRaw(
    val route: RouteData? = null,
    val page: DCPageRaw? = null,
)
