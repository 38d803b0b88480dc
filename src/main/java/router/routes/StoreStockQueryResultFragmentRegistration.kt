/*
 * Function object that registers StoreStockQueryResultFragmentRoute on a RouteBuilder, keyed by
 * StoreStockQueryResultFragment's Java class name.
 */
package router.routes

import com.torlanix.storestock.result.StoreStockQueryResultFragment
import routebuilder.RouteBuilder

public object StoreStockQueryResultFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(StoreStockQueryResultFragment::class.java.name, StoreStockQueryResultFragmentRoute)
    }
}
