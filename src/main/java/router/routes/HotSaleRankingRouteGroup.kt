/*
 * When invoked, adds the HotSaleRankingActivity registration function to a RouteListBuilder.
 */
package router.routes

import routebuilder.RouteListBuilder

public object HotSaleRankingRouteGroup : (RouteListBuilder) -> Unit {
    override fun invoke(builder: RouteListBuilder) {
        builder.add(HotSaleRankingActivityRegistration)
    }
}
