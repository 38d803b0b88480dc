package app.coupon.callback

import app.coupon.model.CouponExchangeResult

/** What the coupon detail's refund and point exchange report back. */
interface CouponCallbacks {
    /** A refund of points for an exchanged coupon: done, or refused with the error. */
    interface RefundListener {
        fun onRefunded() {}

        fun onError(e: Throwable) {}
    }

    /** A point exchange: its result (null when the server sent none), or the error. */
    interface ExchangeListener {
        fun onResult(result: CouponExchangeResult?)

        fun onError(e: Throwable)
    }
}
