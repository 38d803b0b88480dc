/*
 * Opens coupon pages from a coupon list through routes built for the current shop, each navigating
 * from the activity given here.
 */
package navigation

import android.app.Activity
import app.routes.IntentLauncher
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.coupon.CouponRouteFactory
import com.torlanix.data.model.ecoupon.v2.CouponType
import coupon.CouponListType
import model.Coupon

/** Where a coupon list goes: a coupon's detail, a gift coupon's detail, the member's coupons. */
class CouponListNavigator(private val activity: Activity) {
    fun openDetail(coupon: Coupon) {
        // The from argument tells the detail page its entry: my-coupon when the coupon has a
        // normal coupon, else the coupon list.
        val from = if (coupon.hasNormalCoupon) "arg_from_my_coupon" else "arg_from_ecoupon_list"
        IntentLauncher.couponDetailRoute(coupon.eCouponId, AppConfig.getShopId(), from).navigate(activity, null)
    }

    fun openExchangedDetail(coupon: Coupon) {
        IntentLauncher.myCouponDetailRoute(coupon.eCouponId, AppConfig.getShopId(), "arg_from_point_exchange").navigate(activity, null)
    }

    fun openMyCoupons() {
        // Lists the collected coupons of all types.
        CouponRouteFactory(activity).createRoute(CouponListType.CollectedCouponList, CouponType.All).navigate(activity, null)
    }
}
