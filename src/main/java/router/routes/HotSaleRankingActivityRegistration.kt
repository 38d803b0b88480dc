/*
 * Registers HotSaleRankingActivityRoute with a RouteBuilder, keyed by the Java class name of
 * HotSaleRankingActivity.
 */
package router.routes

import com.torlanix.module.hotsale.HotSaleRankingActivity
import routebuilder.RouteBuilder

public object HotSaleRankingActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(HotSaleRankingActivity::class.java.name, HotSaleRankingActivityRoute)
    }
}
