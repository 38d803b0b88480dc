/*
 * RxJava Function that switches on type. Code 0 is the last flatMap step of the coupon detail
 * load; any other code applies a stored Kotlin function and casts its output to a list.
 */
package app.coupon

import app.coupon.repo.CouponOuterUrlSubscriber
import com.torlanix.base.config.ECouponConfig
import io.reactivex.Single
import io.reactivex.functions.Function

class CouponFunction(val target: Any, val type: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (type) {
        0 -> {
            val presenter = target as CouponDetailPresenter
            val result = value as CouponDetailPresenter.CouponDetailResult

            val config: ECouponConfig? = presenter.config
            // A missing or disabled config passes the result through unchanged. Only a custom
            // discount type whose member status has a normal coupon triggers the outer-URL
            // request, whose output OuterUrlResultMapper merges into the result; detail and
            // memberStatusList must be non-null there.
            when {
                config == null || !config.isEnabled() ->
                    Single.just(result)

                "custom".equals(result.detail!!.DiscountTypeDef, ignoreCase = true) &&
                        result.memberStatusList!!.HasNormalCoupon ->
                    Single.create(CouponOuterUrlSubscriber(presenter.couponId))
                        .map(OuterUrlResultMapper(result, 0))

                else ->
                    Single.just(result)
            }
        }

        else -> {
            val function = target as Function1<Any?, *>
            function(value) as List<*>
        }
    }
}
