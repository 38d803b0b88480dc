/*
 * Creates the coupon detail presenter for dependency injection, reading each provider again on
 * every get call. The disposables and config are fixed by the data source, while the view,
 * context, ids, source and services come from their providers.
 */
package app.coupon

import android.content.Context
import com.torlanix.module.coupon.service.CouponHelper
import com.torlanix.module.coupon.service.CouponService
import dagger.internal.Factory
import javax.inject.Provider

/** The detail's presenter over its view, for the coupon in the store, opened from [source]. */
class CouponDetailPresenterFactory(
    private val dataSource: CouponDataSource,
    private val view: Provider<CouponDetailView>,
    private val context: Provider<Context>,
    private val helper: Provider<CouponHelper>,
    private val couponId: Provider<Long>,
    private val storeId: Provider<Long>,
    private val source: Provider<String>,
    private val service: Provider<CouponService>,
) : Factory<CouponDetailPresenter> {
    /**
     * Argument order must match the presenter's constructor: context, then view, the data source's
     * disposables third, and its config last.
     */
    override fun get(): CouponDetailPresenter = CouponDetailPresenter(
        context.get(), view.get(), dataSource.disposables, helper.get(), couponId.get(), storeId.get(), source.get(), service.get(), dataSource.config,
    )
}
