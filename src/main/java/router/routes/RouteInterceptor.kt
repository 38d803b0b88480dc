package router.routes

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta

/**
 * Runs before a route opens; answers true when it has taken over (the route then does not open).
 */
interface RouteInterceptor<T> {
    fun intercept(context: Context, route: RouteMeta): Boolean
}
