package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

/** A design-cloud page: its id, path, channel, the processors it preloads and its components. */
@Serializable
data class DCPageRaw(
    val _id: String,
    val path: String? = null,
    val channelName: String? = null,
    val preload: List<String>? = null,
    val component: Map<String, DCPageComponentRaw> = emptyMap(),
)

/** What the server answers for a route: the route, its page and their dependencies. */
@Serializable
data class DCReadRouteRelatedTypeRaw(
    val route: RouteData? = null,
    val page: DCPageRaw? = null,
    val deps: DCDepsRaw? = null,
)
