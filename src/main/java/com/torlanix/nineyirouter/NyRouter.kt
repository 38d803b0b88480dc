package com.torlanix.nineyirouter

import android.os.Bundle
import routebuilder.RouteBuilder
import routebuilder.RouteListBuilder
import routing.RouteEntry

/**
 * The app's router: holds the route table that the application hands it at start, and builds a
 * [RouteMeta] for a route's key.
 */
object NyRouter {
    private val builder = RouteBuilder()

    /** Registers the route tables; called once, when the app starts. */
    @JvmStatic
    fun init(vararg tables: (RouteListBuilder) -> Unit) {
        val list = RouteListBuilder(builder)
        tables.forEach { it(list) }
    }

    @JvmStatic
    fun build(key: String): RouteMeta = RouteMeta(key)

    @JvmStatic
    fun build(args: Bundle?, key: String): RouteMeta = RouteMeta(key).withInfo { bundle = args }

    /** The target class name and route registered for [key], or null. */
    internal fun find(key: String): Pair<String, RouteEntry>? = builder.routes[key]

    /** The key of the route whose target is the class [className], or null. */
    internal fun keyOf(className: String): String? = builder.routes.entries.firstOrNull { it.value.first == className }?.key
}
