/*
 * Gathers the e-coupon and coupon list results, which arrive through onECouponsLoaded and
 * onCouponsLoaded in either order. Each call stores its list, sets its loaded flag and tries to
 * report.
 */
package popup

import com.torlanix.base.config.AppConfig
import com.torlanix.graphql.api.CouponListQuery
import com.torlanix.graphql.api.ECouponListQuery
import config.FeatureType
import io.reactivex.disposables.CompositeDisposable

/**
 * Gathers the launch coupon queries. Once every enabled list has loaded, the callback gets Show
 * with the lists when any holds a coupon, or None.
 */
class CouponPopupViewModel(
    val sharePreferences: ECouponSharePreferences,
    var callback: Callback?
) {
    fun interface Callback {
        fun onResult(result: CouponPopupResult)
    }

    val disposables = CompositeDisposable()
    var isECouponLoaded = false
    var isCouponLoaded = false
    private var eCoupons = emptyList<ECouponListQuery.ECoupon>()
    private var coupons = emptyList<CouponListQuery.Coupon>()

    fun onECouponsLoaded(list: List<ECouponListQuery.ECoupon>) {
        eCoupons = list
        isECouponLoaded = true
        reportIfLoaded()
    }

    fun onCouponsLoaded(list: List<CouponListQuery.Coupon>) {
        coupons = list
        isCouponLoaded = true
        reportIfLoaded()
    }

    private fun reportIfLoaded() {
        // A list whose feature is off is never waited for. For example, with both features on and
        // coupons first, the e-coupon check returns early; the later e-coupon call then reports.
        if (!isECouponLoaded && AppConfig.isFeatureEnabled(FeatureType.ECoupon)) return
        if (!isCouponLoaded && AppConfig.isCouponEnabled()) return
        // Show is sent when either list holds an item, for example no e-coupons and two coupons;
        // both empty gives None.
        callback?.onResult(
            if (eCoupons.isEmpty() && coupons.isEmpty()) CouponPopupResult.None else CouponPopupResult.Show(eCoupons, coupons)
        )
    }
}
