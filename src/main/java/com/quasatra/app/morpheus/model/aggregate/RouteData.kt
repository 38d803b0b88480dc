package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

/** A route of the design-cloud app: its path and the page it shows. */
@Serializable
data class RouteData(val route: String, val pageId: String? = null)
