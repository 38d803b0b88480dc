/*
 * Registers NavigationPageRoute.instance with the given RouteBuilder, keyed by
 * NavigationPageActivity's qualified class name.
 */
package router.routes

import com.torlanix.navigationpage.NavigationPageActivity
import routebuilder.RouteBuilder

internal object NavigationPageActivityRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(routeBuilder: RouteBuilder) {
        routeBuilder.register(
            routeKey = NavigationPageActivity::class.java.name,
            route = NavigationPageRoute.instance
        )
    }
}
