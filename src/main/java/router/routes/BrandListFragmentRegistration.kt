/*
 * Function object that, when invoked with a RouteBuilder, registers BrandListFragmentConfig under
 * BrandListFragment's Java class name.
 */
package router.routes

import com.torlanix.productbrand.list.BrandListFragment
import routebuilder.RouteBuilder

public object BrandListFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(BrandListFragment::class.java.name, BrandListFragmentConfig)
    }
}
