/*
 * Registers ProductSpecChartWebRouteEntry under the class name of ProductSpecChartWebActivity.
 */
package router.routes

import com.torlanix.product.productplus.ProductSpecChartWebActivity
import routebuilder.RouteBuilder

class ProductSpecChartRegistration : (RouteBuilder) -> Unit {
    companion object {
        /**
         * RouteRegistry adds this shared instance through nyactivity.
         */
        val instance = ProductSpecChartRegistration()
    }

    override fun invoke(builder: RouteBuilder) { builder.register(
        ProductSpecChartWebActivity::class.java.name,
        ProductSpecChartWebRouteEntry
    ) }
}
