package usecase

import com.torlanix.module.coupon.service.CouponService
import javax.inject.Provider

/** A coupon use case over the graph's [CouponService]s. */
class CouponUseCaseHelper(serviceProvider: Provider<CouponService>)
