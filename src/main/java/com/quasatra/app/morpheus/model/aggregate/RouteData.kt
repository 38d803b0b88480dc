package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

/** A route of the design-cloud app: its path, the page it shows, its preload and its groups. */
@Serializable
data class RouteData(
    val route: String,
    val pageId: String? = null,
    val preload: List<String>? = null,
    val groups: RouteGroups? = null,
)

/** A route's groups; tracking names the view type page views are reported under. */
@Serializable
data class RouteGroups(val tracking: RouteTracking? = null)

@Serializable
data class RouteTracking(val viewType: String? = null)
