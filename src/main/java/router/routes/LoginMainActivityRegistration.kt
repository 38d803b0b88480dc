/*
 * Registers LoginMainActivityRoute under LoginMainActivity's class name when a RouteBuilder runs
 * it.
 */
package router.routes

import com.torlanix.module.login.LoginMainActivity
import routebuilder.RouteBuilder

object LoginMainActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(LoginMainActivity::class.java.name, LoginMainActivityRoute)
    }
}
