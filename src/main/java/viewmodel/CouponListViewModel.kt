package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.base.config.ECouponConfig
import com.torlanix.module.coupon.service.CouponService
import coupons.CouponTab
import io.reactivex.disposables.CompositeDisposable
import model.Coupon

/**
 * A coupon list's state: the coupons of its tab with the member's status ([coupons]) and the last
 * refusal or failure ([error]); collecting and exchanging go through the list's [CouponService].
 */
open class CouponListViewModel : ViewModel() {
    val coupons = MutableLiveData<List<Coupon>>()
    val error = MutableLiveData<Throwable?>()
    private val disposables = CompositeDisposable()

    fun load(service: CouponService, tab: CouponTab, typeDef: String?, channel: String?, sort: String?) {
        disposables.add(service.getCouponList(tab, typeDef, channel, sort).subscribe({ coupons.value = it }, { error.value = it }))
    }

    /** The coupon becomes the member's; [done] is given the server's message. */
    fun collect(service: CouponService, coupon: Coupon, done: (String) -> Unit) {
        disposables.add(service.collectCouponFlow(coupon.eCouponId, coupon.isLimited, ECouponConfig.ECOUPON).subscribe(done, { error.value = it }))
    }

    /** The member's points pay for the coupon. */
    fun exchange(service: CouponService, coupon: Coupon, done: () -> Unit) {
        disposables.add(service.exchangePointECoupon(coupon.eCouponId).subscribe(done, { error.value = it }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
