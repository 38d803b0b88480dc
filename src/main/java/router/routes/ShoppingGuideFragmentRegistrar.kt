/*
 * Registers ShoppingGuideFragmentRoute with a RouteBuilder, keyed by ShoppingGuideFragment's fully
 * qualified class name.
 */
package router.routes

import com.torlanix.web.ShoppingGuideFragment
import routebuilder.RouteBuilder

internal object ShoppingGuideFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(routeBuilder: RouteBuilder) {
        routeBuilder.register(
            routeKey = ShoppingGuideFragment::class.java.name,
            route = ShoppingGuideFragmentRoute
        )
    }
}
