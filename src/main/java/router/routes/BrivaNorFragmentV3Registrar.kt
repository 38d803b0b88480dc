/*
 * Registers BrivaNorFragmentEntryV3Route with the supplied RouteBuilder; the object itself is the
 * registration function, typed as (RouteBuilder) -> Unit.
 */
package router.routes

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import routebuilder.RouteBuilder

internal object BrivaNorFragmentV3Registrar : (RouteBuilder) -> Unit {
    override fun invoke(routeBuilder: RouteBuilder) {
        // Key is BrivaNorFragmentV3's qualified class name; route is
        // BrivaNorFragmentEntryV3Route.
        routeBuilder.register(
            routeKey = BrivaNorFragmentV3::class.java.name,
            route = BrivaNorFragmentEntryV3Route
        )
    }
}
