/*
 * Pairs a start route key with a RouteData map keyed by route; both default empty.
 */
package com.quasatra.app.morpheus.navigation

import com.quasatra.app.morpheus.model.aggregate.RouteData

data class NavigationState constructor(
    val startDestination: String = "",
    val screenMap: Map<String, RouteData> = kotlin.collections.mapOf()
)
