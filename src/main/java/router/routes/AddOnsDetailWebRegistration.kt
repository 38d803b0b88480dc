/*
 * Registers AddOnsDetailWebRoute with a RouteBuilder. The key is AddOnsDetailWebActivity's fully
 * qualified class name, so it follows a rename of that class.
 */
package router.routes

import com.torlanix.web.nywebview.addons.AddOnsDetailWebActivity
import routebuilder.RouteBuilder

class AddOnsDetailWebRegistration : (RouteBuilder) -> Unit {
    companion object {
        /**
         * This shared instance is the one RouteRegistry hands to nyactivity.
         */
        val instance = AddOnsDetailWebRegistration()
    }

    override fun invoke(builder: RouteBuilder) { builder.register(
        AddOnsDetailWebActivity::class.java.name,
        AddOnsDetailWebRoute
    ) }
}
