package app.coupon

import app.coupon.dialog.ExchangeResultDialog
import com.torlanix.base.router.args.coupon.CouponRouteFactory
import com.torlanix.data.model.ecoupon.v2.CouponType
import coupon.CouponListType

/**
 * The exchange result of a coupon that is not a gift, from the detail: go on (back to the list the
 * detail was opened from) or see the member's coupons.
 */
class ExchangeCancelAction(val view: CouponDetailView) : ExchangeResultDialog.NormalCouponBehavior {
    override fun goToList() {
        (view.context as? android.app.Activity)?.finish()
    }

    override fun goToMyList() {
        CouponRouteFactory(view.context).createRoute(CouponListType.CollectedCouponList, CouponType.All).navigate(view.context, null)
    }
}
