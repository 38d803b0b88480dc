/*
 * Registers ShoppingCartActivityRoute with a RouteBuilder, keyed by the Java class name of
 * ShoppingCartActivity.
 */
package router.routes

import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import routebuilder.RouteBuilder

public object ShoppingCartActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(ShoppingCartActivity::class.java.name, ShoppingCartActivityRoute)
    }
}
