/*
 * Registers LiveBuyWebActivityRoute with a RouteBuilder, keyed by LiveBuyWebActivity's fully
 * qualified class name.
 */
package router.routes

import com.torlanix.web.nywebview.livebuy.LiveBuyWebActivity
import routebuilder.RouteBuilder

class LiveBuyWebRegistration : (RouteBuilder) -> Unit {
    companion object {
        /**
         * RouteRegistry uses this instance.
         */
        val instance = LiveBuyWebRegistration()
    }

    override fun invoke(builder: RouteBuilder) { builder.register(
        LiveBuyWebActivity::class.java.name,
        LiveBuyWebActivityRoute
    ) }
}
