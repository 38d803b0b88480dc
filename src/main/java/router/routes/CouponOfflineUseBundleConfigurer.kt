/*
 * Builds a Bundle holding the coupon info and display data taken from the given args, then hands
 * that bundle to an InfoBuilder.
 */
package router.routes

import android.os.Bundle
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import app.routing.ids.InfoBuilder

// Packs the coupon arguments into the route's bundle.
internal class CouponOfflineUseBundleConfigurer(private val args: CouponOfflineUseActivityArgs) :
    (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        // A new Bundle is made on each call, so repeated invocations each set their own bundle
        // rather than adding to an earlier one.
        val bundle = Bundle()
        // Each value goes in with its declared class and a fixed string key, and that key is the
        // name used when the value is put.
        RouteArgsBundler.putArg(
            CouponOfflineUseActivityInfo::class.java,
            bundle,
            args.couponInfo,
            "couponInfo"
        )
        RouteArgsBundler.putArg(
            CouponOfflineUseDisplayData::class.java,
            bundle,
            args.couponDisplayData,
            "couponDisplayData"
        )
        // Assigned only after both puts, so the InfoBuilder receives the bundle already filled.
        info.bundle = bundle
    }

}
