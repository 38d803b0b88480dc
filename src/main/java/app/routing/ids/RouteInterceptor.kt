package app.routing.ids

import com.torlanix.nineyirouter.RouteMeta

/** Told when a route it was given to ([RouteMeta.navigate]) has opened. */
abstract class RouteInterceptor {
    open fun onRouteCompleted(route: RouteMeta) {}
}
