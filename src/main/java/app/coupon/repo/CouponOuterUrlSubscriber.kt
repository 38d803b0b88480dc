/*
 * Fetches the offline-use outer URL and code for a single coupon as an RxJava Single. On
 * subscribe, a coroutine on the Default dispatcher queries the member's coupons filtered to this
 * id and takes the first one. It emits that coupon's URL and code on the Main dispatcher, or two
 * nulls when nothing matches. Failures go to tryOnError.
 */
package app.coupon.repo

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import couponapi.MemberCouponRepo
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CouponOuterUrlSubscriber(private val couponId: Long) : SingleOnSubscribe<Pair<String?, String?>> {

    override fun subscribe(emitter: SingleEmitter<Pair<String?, String?>>) {
        // A new scope is created per subscription, and only its job is kept so that disposing the
        // Single cancels it.
        val scope = CoroutineScope(Dispatchers.Default)
        val job = scope.launch {
            kotlin.runCatching {
                val list = MemberCouponRepo.getMemberCoupons(
                        AppConfig.getBrandId(),
                        AppConfig.getMemberId(),
                        0,
                        1,
                        CouponType.All,
                        0,
                        CouponChannel.All,
                        0,
                        CouponSort.UsingFarToClose,
                        listOf(couponId)
                ).data?.list?.getOrNull(0)

                withContext(Dispatchers.Main) {
                    emitter.onSuccess(Pair(list?.offlineUseOuterUrl, list?.offlineUseOuterCode))
                }
            }.onFailure {
                emitter.tryOnError(it)
            }
        }
        emitter.setCancellable { job.cancel() }
    }
}
