/*
 * When invoked, registers ShoppingCartV2Route in the builder, keyed by ShoppingCartV2Activity's
 * qualified Java class name.
 */
package router.routes

import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import routebuilder.RouteBuilder

object ShoppingCartV2Registration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(ShoppingCartV2Activity::class.java.name, ShoppingCartV2Route)
    }
}
