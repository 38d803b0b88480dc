/*
 * When invoked, registers QuasaTraRoute.instance in the builder under QuasaTraActivity's qualified
 * Java class name.
 */
package router.routes

import com.torlanix.quasatra.QuasaTraActivity
import routebuilder.RouteBuilder

object QuasaTraActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(QuasaTraActivity::class.java.name, QuasaTraRoute.instance)
    }
}
