package registry

import routing.RouteEntry

/** Takes a route target's class name together with its route. */
interface RouteRegistrar {
    fun register(routeKey: String, route: RouteEntry)
}
