package routebuilder

import registry.RouteRegistrar
import routing.RouteEntry

/** Collects the registrations of a route table: each route's key with its target class. */
class RouteBuilder : RouteRegistrar {
    internal val routes = LinkedHashMap<String, Pair<String, RouteEntry>>()

    override fun register(routeKey: String, route: RouteEntry) {
        routes[route.key] = routeKey to route
    }
}
