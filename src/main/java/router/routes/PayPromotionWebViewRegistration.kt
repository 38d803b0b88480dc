/*
 * Maps the fully qualified name of PayPromotionWebViewFragment to the shared PayPromotionWebRoute
 * instance, whose key is a different literal string.
 */
package router.routes

import com.torlanix.product.deliverypayment.PayPromotionWebViewFragment
import routebuilder.RouteBuilder

class PayPromotionWebViewRegistration : (RouteBuilder) -> Unit {
    companion object {
        /**
         * RouteRegistry passes this instance to nyfragment.
         */
        val instance = PayPromotionWebViewRegistration()
    }

    override fun invoke(builder: RouteBuilder) { builder.register(
        PayPromotionWebViewFragment::class.java.name,
        PayPromotionWebRoute.instance
    ) }
}
