/*
 * Shared option click handler whose invoke ignores the option it receives; only the companion
 * instance exists.
 */
package app.coupon.filter

import model.CouponFilterOption

class NoOpOptionAction private constructor() : (CouponFilterOption) -> Unit {

    override fun invoke(p1: CouponFilterOption) {}

    companion object {
        val instance: (CouponFilterOption) -> Unit =
            NoOpOptionAction()
    }
}
