/*
 * Registers MemberLevelWebFragmentRoute with a RouteBuilder, keyed by MemberLevelWebFragment's
 * fully qualified class name.
 */
package router.routes

import com.torlanix.brivanor.v3.level.MemberLevelWebFragment
import routebuilder.RouteBuilder

internal object MemberLevelWebFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(routeBuilder: RouteBuilder) {
        routeBuilder.register(
            routeKey = MemberLevelWebFragment::class.java.name,
            route = MemberLevelWebFragmentRoute
        )
    }
}
