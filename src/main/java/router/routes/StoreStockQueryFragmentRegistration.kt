/*
 * Registers StoreStockQueryFragmentRoute on a RouteBuilder under the Java class name of
 * StoreStockQueryFragment.
 */
package router.routes

import com.torlanix.storestock.StoreStockQueryFragment
import routebuilder.RouteBuilder

public object StoreStockQueryFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(StoreStockQueryFragment::class.java.name, StoreStockQueryFragmentRoute)
    }
}
