package app.coupon

import app.coupon.dialog.ExchangeResultDialog
import app.routes.IntentLauncher
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.coupon.CouponRouteFactory
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.nineyirouter.NyRouter
import coupon.CouponListType
import model.Coupon

/**
 * The exchange result of a gift coupon, from the detail: the server's message, then the member's
 * exchanged coupon, the shopping cart or the member's coupons.
 */
class ExchangeConfirmAction(val view: CouponDetailView, val resultMessage: String?, val coupon: Coupon) :
    ExchangeResultDialog.GiftCouponBehavior {

    override fun goToDetail() {
        IntentLauncher.myCouponDetailRoute(coupon.eCouponId, AppConfig.getShopId(), "arg_from_point_exchange")
            .navigate(view.context, null)
    }

    override fun goToShoppingCart() {
        NyRouter.build("com.torlanix.base.router.args.ShoppingCartActivity").navigate(view.context, null)
    }

    override fun goToMyList() {
        CouponRouteFactory(view.context).createRoute(CouponListType.CollectedCouponList, CouponType.All).navigate(view.context, null)
    }

    override val message: String
        get() = resultMessage.orEmpty()
}
