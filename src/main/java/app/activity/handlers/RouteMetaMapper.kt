/*
 * Builds a fresh route through NyRouter from the existing route's extras and path, and returns it
 * in place of the original.
 */
package app.activity.handlers

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.NyRouter

object RouteMetaMapper : Function1<RouteMeta, RouteMeta> {
    override fun invoke(routeMeta: RouteMeta): RouteMeta {
        return NyRouter.build(routeMeta.extras, routeMeta.path)
    }
}
