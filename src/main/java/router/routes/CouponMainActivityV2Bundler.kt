/*
 * Turns CouponMainActivityV2Arg into a route Bundle. Only tab is always written; each other field
 * is written only when non-null, so a reader must treat a missing key as absent. tab and
 * couponType travel as their name strings and urlSource as its value string. channel and sort are
 * put with their own classes, and the two ids are put as Long.
 */
package router.routes

import android.os.Bundle
import app.routing.ids.InfoBuilder
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class CouponMainActivityV2Bundler(private val arg: CouponMainActivityV2Arg) : (InfoBuilder) -> Unit {
    override fun invoke(infoBuilder: InfoBuilder) {
        infoBuilder.bundle = Bundle().also { bundle ->
            RouteArgsBundler.put(String::class.java, bundle, arg.tab.name, "tab")
            arg.couponType?.let { RouteArgsBundler.put(String::class.java, bundle, it.name, "couponType") }
            // customTypeId and customCatalogId are both stored as Long.
            arg.customTypeId?.let { RouteArgsBundler.put(Long::class.java, bundle, it, "customTypeId") }
            arg.channel?.let { RouteArgsBundler.put(CouponChannel::class.java, bundle, it, "channel") }
            arg.customCatalogId?.let { RouteArgsBundler.put(Long::class.java, bundle, it, "customCatalogId") }
            arg.sort?.let { RouteArgsBundler.put(CouponSort::class.java, bundle, it, "sort") }
            // urlSource is reduced to its value string rather than its name.
            arg.urlSource?.let { RouteArgsBundler.put(String::class.java, bundle, it.value, "urlSource") }
            arg.urlCouponCode?.let { RouteArgsBundler.put(String::class.java, bundle, it, "urlCouponCode") }
        }
    }
}
