/*
 * Gives Java callers a CouponOfflineUseRouteFactory class whose IntentLauncher extension builds a
 * RouteMeta for a fixed route key and attaches the args through a bundle configurer.
 */
@file:JvmName("CouponOfflineUseRouteFactory")

package router.routes

import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.NyRouter
import app.routes.IntentLauncher

fun IntentLauncher.Companion.buildRouteMeta(args: CouponOfflineUseActivityArgs): RouteMeta {
    return NyRouter.build("com.torlanix.module.coupon.router.CouponOfflineUse").apply {
        withInfo(CouponOfflineUseBundleConfigurer(args))
    }
}
