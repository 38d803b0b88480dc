/*
 * Registers LocationRefereeListFragment under its Java class name, pointing to
 * LocationRefereeListRoute, when a RouteBuilder is passed in.
 */
package router.routes

import com.torlanix.settings.referee.LocationRefereeListFragment
import routebuilder.RouteBuilder

object LocationRefereeListFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(LocationRefereeListFragment::class.java.name, LocationRefereeListRoute)
    }
}
