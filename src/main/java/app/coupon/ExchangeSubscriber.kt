/*
 * Relays a point exchange stream to its listener; disposing it stops delivery.
 */
package app.coupon

import app.coupon.callback.CouponCallbacks
import app.coupon.model.CouponExchangeResult
import io.reactivex.subscribers.DisposableSubscriber

/** Hands a point exchange's result or error to the listener. */
class ExchangeSubscriber(val callback: CouponCallbacks.ExchangeListener) : DisposableSubscriber<CouponExchangeResult>() {
    override fun onNext(result: CouponExchangeResult) {
        callback.onResult(result)
    }

    override fun onError(e: Throwable) {
        callback.onError(e)
    }

    /**
     * Completion is ignored, so the listener hears only results and errors.
     */
    override fun onComplete() {}
}
