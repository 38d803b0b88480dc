package intercept

import com.torlanix.nineyirouter.RouteMeta

/**
 * What a route gives one of its interceptors ([com.torlanix.nineyirouter.RouteMeta]'s
 * `withInterceptInfo`): [interceptInfo], read by the interceptor when it stops the route.
 */
class InterceptInfoBuilder {
    val interceptInfo = InterceptInfo()

    /** Maps the route the interceptor opens instead (its inner route) before [redirect] gets it. */
    private var outer: (RouteMeta) -> RouteMeta = { it }

    fun innerToOuter(mapper: (RouteMeta) -> RouteMeta) {
        outer = mapper
    }

    /** [action] runs, instead of the interceptor's own page, with that route once mapped. */
    fun redirect(action: (RouteMeta) -> Unit) {
        interceptInfo.onIntercept = { action(outer(it)) }
    }

    /** [onIntercept]: run, instead of the interceptor's own page, with the route it opens instead. */
    class InterceptInfo {
        var onIntercept: ((RouteMeta) -> Unit)? = null
    }
}
