/*
 * Registers AccumulativeConsumptionWebFragmentRoute with the given RouteBuilder, keyed by the
 * fragment's fully qualified class name.
 */
package router.routes

import com.torlanix.brivanor.AccumulativeConsumptionWebFragment
import routebuilder.RouteBuilder

internal object AccumulativeConsumptionWebFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(routeBuilder: RouteBuilder) {
        // The key comes from Class.name, so moving or renaming the fragment class changes the
        // lookup key.
        routeBuilder.register(
            routeKey = AccumulativeConsumptionWebFragment::class.java.name,
            route = AccumulativeConsumptionWebFragmentRoute
        )
    }
}
