/*
 * Ties ProductPageActivity's fully qualified name to the shared ProductPageRoute instance.
 */
package router.routes

import com.torlanix.product.ProductPageActivity
import routebuilder.RouteBuilder

class ProductPageRegistration : (RouteBuilder) -> Unit {
    companion object {
        /**
         * This is the instance that RouteRegistry hands to nyactivity.
         */
        val instance = ProductPageRegistration()
    }

    override fun invoke(builder: RouteBuilder) { builder.register(
        ProductPageActivity::class.java.name,
        ProductPageRoute.instance
    ) }
}
