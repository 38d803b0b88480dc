package ecoupondialog

import com.torlanix.MainActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.nineyirouter.NyRouter
import app.routes.IntentLauncher
import popup.ECouponSharePreferences

/**
 * The shop-home coupon dialog's actions on the main screen: its store ([prefs], the one the launch
 * coupon check reads), opening a coupon or the sign-in, and going on with the launch.
 */
class ECouponDialogController(val activity: MainActivity) {
    val prefs: ECouponSharePreferences = activity.popupViewModel.sharePreferences

    /** Opens the coupon's detail. */
    fun openCoupon(couponId: Long) {
        IntentLauncher.couponDetailRoute(couponId, AppConfig.getShopId(), "arg_from_ecoupon_custom").navigate(activity, null)
    }

    /** Opens the sign-in, through which the first-download gift is got. */
    fun login() {
        NyRouter.build("com.torlanix.base.router.args.LoginMainActivity").navigate(activity, null)
    }

    /** The dialog is closed: the next startup action runs. */
    fun onDialogDismissed() {
        activity.cancelAction()
    }
}
