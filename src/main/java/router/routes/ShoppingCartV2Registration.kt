package router.routes

import com.torlanix.module.shoppingcart.ui.ShoppingCartV2Fragment
import routebuilder.RouteBuilder

object ShoppingCartV2Registration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(ShoppingCartV2Fragment::class.java.name, ShoppingCartV2Route)
    }
}
