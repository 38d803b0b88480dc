package com.torlanix

import android.app.Application
import app.activity.handlers.AppGlobals
import com.torlanix.nineyirouter.NyRouter
import router.routes.CouponRoutes
import router.routes.HotSaleRankingRouteGroup
import router.routes.LoginMainActivityRegistration
import router.routes.RouteRegistry

/**
 * The application: fills AppGlobals, which the app's helpers read its context and resources from,
 * and hands the route table to the router.
 */
class TorlaNixApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppGlobals.application = this
        AppGlobals.context = this
        NyRouter.init(
            RouteRegistry.instance,
            CouponRoutes,
            HotSaleRankingRouteGroup,
            {
                it.add(LoginMainActivityRegistration)
            },
        )
    }
}
