package usecase

import com.torlanix.module.coupon.service.CouponService
import javax.inject.Provider

/** Gives a coupon use case a new [CouponService] of the graph on each ask. */
class CouponUseCaseHelper(private val serviceProvider: Provider<CouponService>) {
    val service: CouponService get() = serviceProvider.get()
}
