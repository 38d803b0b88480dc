/*
 * Registers StampPointPageWebFragmentRoute with a RouteBuilder under StampPointPageWebFragment's
 * qualified class name.
 */
package router.routes

import com.torlanix.web.StampPointPageWebFragment
import routebuilder.RouteBuilder

internal object StampPointPageWebFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(routeBuilder: RouteBuilder) {
        routeBuilder.register(
            routeKey = StampPointPageWebFragment::class.java.name,
            route = StampPointPageWebFragmentRoute
        )
    }
}
