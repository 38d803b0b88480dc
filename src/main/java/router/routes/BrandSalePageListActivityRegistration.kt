/*
 * Registers BrandSalePageListActivity's Java class name with BrandSalePageListActivityRoute
 * whenever a RouteBuilder is passed to this function object.
 */
package router.routes

import com.torlanix.productbrand.category.BrandSalePageListActivity
import routebuilder.RouteBuilder

object BrandSalePageListActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(BrandSalePageListActivity::class.java.name, BrandSalePageListActivityRoute)
    }

}
