/*
 * Builds a CouponProductPresenter from six Dagger providers, reading each provider only when get
 * is called, so every presenter takes whatever values the providers give at that moment.
 */
package product

import app.rx.ResultHandler
import com.torlanix.module.coupon.service.CouponHelper
import com.torlanix.module.coupon.service.CouponService
import coupon.product.CouponProductPresenter
import dagger.internal.Factory
import javax.inject.Provider

/** The presenter of a coupon's products, with a service for that coupon. */
class CouponProductPresenterFactory(
    private val helper: Provider<CouponHelper>,
    private val disposables: Provider<ResultHandler>,
    private val source: Provider<String>,
    private val couponId: Provider<Long>,
    private val memberId: Provider<Long>,
    private val service: Provider<CouponService>,
) : Factory<CouponProductPresenter> {
    /**
     * couponId is read twice: once as the presenter's argument and once to set on the service. The
     * also block runs while the last argument is evaluated, so the service holds the id before the
     * presenter is constructed.
     */
    override fun get(): CouponProductPresenter = CouponProductPresenter(
        helper.get(), disposables.get(), source.get(), couponId.get(), memberId.get(), service.get().also { it.couponId = couponId.get() },
    )
}
