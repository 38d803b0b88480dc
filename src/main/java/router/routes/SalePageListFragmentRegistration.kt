/*
 * When invoked, registers SalePageListFragmentRoute in the builder, keyed by
 * SalePageListFragment's qualified Java class name.
 */
package router.routes

import com.torlanix.category.SalePageListFragment
import routebuilder.RouteBuilder

object SalePageListFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(SalePageListFragment::class.java.name, SalePageListFragmentRoute)
    }
}
