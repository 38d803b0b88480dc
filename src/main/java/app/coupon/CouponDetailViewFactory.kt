package app.coupon

import android.app.Activity
import app.coupon.repo.CouponSession
import dagger.internal.Factory
import javax.inject.Provider

/** The detail's view on its activity; the analytics session is named after where the detail was opened from. */
class CouponDetailViewFactory(
    dataSource: CouponDataSource,
    private val activity: Provider<Activity>,
    private val session: Provider<CouponSession>,
    private val source: Provider<String>,
) : Factory<CouponDetailView> {
    override fun get(): CouponDetailView {
        session.get().setSessionId(source.get())
        return CouponDetailView(activity.get())
    }
}
