/*
 * Dagger factory for PointRepository: each get call pulls the activity, coupon service and
 * disposable holder from their providers and builds a new repository.
 */
package pointexchange

import android.app.Activity
import app.rx.ResultHandler
import com.torlanix.module.coupon.service.CouponService
import dagger.internal.Factory
import javax.inject.Provider
import points.PointRepository

class PointRepositoryFactory(
    private val activity: Provider<Activity>,
    private val service: Provider<CouponService>,
    private val disposables: Provider<ResultHandler>,
) : Factory<PointRepository> {
    override fun get(): PointRepository = PointRepository(activity.get(), service.get(), disposables.get())
}
