/*
 * When invoked, registers QuickCheckoutWebRouteEntry in the builder, keyed by
 * QuickCheckoutWebFragment's qualified Java class name.
 */
package router.routes

import com.torlanix.web.QuickCheckoutWebFragment
import routebuilder.RouteBuilder

object QuickCheckoutWebFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(QuickCheckoutWebFragment::class.java.name, QuickCheckoutWebRouteEntry)
    }
}
