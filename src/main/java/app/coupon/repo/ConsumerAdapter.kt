/*
 * Wraps a CouponListCollector as an RxJava Consumer, casting each untyped emission to a coupon
 * item list before passing it on.
 */
package app.coupon.repo

import com.torlanix.data.model.ecoupon.ECouponListItem
import io.reactivex.functions.Consumer

class ConsumerAdapter(private val function: CouponListCollector) : Consumer<Any> {
    override fun accept(couponItems: Any) {
        function.invoke(couponItems as List<ECouponListItem>)
    }
}
