package app.activity.handlers

import com.torlanix.nineyirouter.RouteMeta
import routing.RouterNavigator

/**
 * Rebuilds route meta from only its path and extras, through the navigator.
 */
object RouteMetaMapper : Function1<RouteMeta, RouteMeta> {
    override fun invoke(routeMeta: RouteMeta): RouteMeta {
        return RouterNavigator.createRouteMeta(routeMeta.path, routeMeta.extras)
    }
}
