/*
 * Copies a CouponStoreChooseActivityArg into a new Bundle under the keys couponId and couponType,
 * then attaches that bundle to the InfoBuilder it is invoked with.
 */
package router.routes

import android.os.Bundle
import app.routing.ids.InfoBuilder
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class CouponStoreChooseBundleBuilder(val arg: CouponStoreChooseActivityArg) : (InfoBuilder) -> Unit {
    override fun invoke(buildInfo: InfoBuilder) {
        val bundle = Bundle()
        RouteArgsBundler.put(Long::class.java, bundle, arg.couponId, "couponId")
        // A null couponType is passed as an empty string rather than null.
        RouteArgsBundler.put(String::class.java, bundle, arg.couponType?.value ?: "", "couponType")
        buildInfo.withBundle(bundle)
    }
}
