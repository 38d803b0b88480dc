package app.routes

import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** Routes to the app's screens, through the router's table. */
class IntentLauncher {
    companion object {
        fun walletPage(redirectUrl: String): RouteMeta =
            NyRouter.build("com.torlanix.wallet.WalletPageActivity").withInfo { bundle = android.os.Bundle().apply { putString("redirectUrl", redirectUrl) } }

        /** A coupon's detail; [from] names the list it was opened from. */
        fun couponDetailRoute(couponId: Long, shopId: Int, from: String): RouteMeta =
            NyRouter.build("com.torlanix.base.router.args.coupon.CouponDetailActivity").withInfo {
                bundle = android.os.Bundle().apply {
                    putLong("couponId", couponId)
                    putInt("shopId", shopId)
                    putString("from", from)
                }
            }

        /** The products a coupon applies to; [from] names the screen it was opened from. */
        fun couponProductRoute(couponId: Long, from: String): RouteMeta =
            NyRouter.build("com.torlanix.base.router.args.coupon.CouponProductActivity").withInfo {
                bundle = android.os.Bundle().apply {
                    putLong("couponId", couponId)
                    putString("from", from)
                }
            }

        fun couponDetailRoute(couponId: Long, shopId: Long, from: String): RouteMeta =
            couponDetailRoute(couponId, shopId.toInt(), from)

        fun myCouponDetailRoute(couponId: Long, shopId: Long, from: String): RouteMeta =
            couponDetailRoute(couponId, shopId.toInt(), from)

        /** A coupon of the member's, in its detail. */
        fun myCouponDetailRoute(couponId: Long, shopId: Int, from: String): RouteMeta =
            couponDetailRoute(couponId, shopId, from)
    }
}
