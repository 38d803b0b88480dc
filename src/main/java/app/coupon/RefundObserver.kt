package app.coupon

import app.coupon.callback.CouponCallbacks
import io.reactivex.observers.DisposableCompletableObserver

/** Reports a refund of an exchanged coupon's points to the listener. */
class RefundObserver(val listener: CouponCallbacks.RefundListener) : DisposableCompletableObserver() {
    override fun onComplete() {
        listener.onRefunded()
    }

    override fun onError(e: Throwable) {
        listener.onError(e)
    }
}
