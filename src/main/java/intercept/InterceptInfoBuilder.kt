package intercept

import com.torlanix.nineyirouter.RouteMeta

/**
 * What a route gives one of its interceptors ([com.torlanix.nineyirouter.RouteMeta]'s
 * `withInterceptInfo`): [interceptInfo], read by the interceptor when it stops the route.
 */
class InterceptInfoBuilder {
    val interceptInfo = InterceptInfo()

    /** [onIntercept]: run, instead of the interceptor's own page, with the route it opens instead. */
    class InterceptInfo {
        var onIntercept: ((RouteMeta) -> Unit)? = null
    }
}
