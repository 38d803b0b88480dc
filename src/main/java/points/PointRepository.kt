/*
 * Fetches the member's loyalty point balance as a Single: the request runs on the IO scheduler and
 * the result arrives on the main thread.
 */
package points

import android.app.Activity
import app.coupon.repo.BalancePointExtractor
import app.rx.ResultHandler
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.module.coupon.service.CouponService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

/** The signed-in member's loyalty points, for the point-exchange screen ([activity]); its requests are held by [disposables]. */
class PointRepository(activity: Activity, private val service: CouponService, disposables: ResultHandler) {
    /**
     * The member is keyed by the guid kept in the coupon service's preferences. singleOrError
     * fails when the source emits no item or more than one, and the !! throws inside map when the
     * extractor gives null; both reach the subscriber as onError.
     */
    fun balance(): Single<BigDecimal> =
        TorlaNixApiClientV2.service.getLoyaltyPoints(service.shopId, service.preferences.get("com.torlanix.app.guid"))
            .map { BalancePointExtractor(it)!! }
            .singleOrError()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
