/*
 * Registers MyTradesOrderDetailV2RouteSetup with a RouteBuilder under
 * MyTradesOrderDetailV2Fragment's qualified class name.
 */
package router.routes

import com.torlanix.web.MyTradesOrderDetailV2Fragment
import routebuilder.RouteBuilder

internal object MyTradesOrderDetailV2Registrar : (RouteBuilder) -> Unit {
    override fun invoke(routeBuilder: RouteBuilder) {
        routeBuilder.register(
            routeKey = MyTradesOrderDetailV2Fragment::class.java.name,
            route = MyTradesOrderDetailV2RouteSetup
        )
    }
}
