/*
 * When invoked, registers PromoteActivityRoute in the builder under PromoteActivity's qualified
 * Java class name.
 */
package router.routes

import com.torlanix.module.promotion.ui.v3.PromoteActivity
import routebuilder.RouteBuilder

object PromoteActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(PromoteActivity::class.java.name, PromoteActivityRoute)
    }
}
