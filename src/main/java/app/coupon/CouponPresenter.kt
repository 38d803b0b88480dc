package app.coupon

import com.torlanix.module.coupon.service.CouponHelper
import model.Coupon
import java.math.BigDecimal

/** What a coupon detail screen asks of its presenter. */
interface CouponPresenter {
    fun loadDetail()

    fun collectCoupon(coupon: Coupon)

    fun refundExchangePoint(coupon: Coupon)

    fun getDiscountAmount(): BigDecimal?

    fun getExchangeable(): Boolean?

    fun exchangePoints(coupon: Coupon, mode: CouponHelper.Type)
}
