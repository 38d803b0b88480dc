/*
 * Registers MainActivity by its Java class name with MainActivityRoute when applied to a
 * RouteBuilder.
 */
package router.routes

import com.torlanix.MainActivity
import routebuilder.RouteBuilder

object MainActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(MainActivity::class.java.name, MainActivityRoute)
    }

}
