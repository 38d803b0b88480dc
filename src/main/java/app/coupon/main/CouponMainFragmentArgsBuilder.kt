/*
 * Fills fragment arguments for the coupon main screen, using StringIds.coupon_main_fl as layoutId
 * and the given tag as key.
 */
package app.coupon.main

import couponres.StringIds
import fragmentinfo.FragmentArgsBuilder

class CouponMainFragmentArgsBuilder(private val tag: String) : (FragmentArgsBuilder) -> Unit {

    override fun invoke(builder: FragmentArgsBuilder) {
        builder.apply {
            layoutId = StringIds.coupon_main_fl
            // The qualified this selects this class's tag rather than anything reachable through
            // the builder receiver inside apply.
            key = this@CouponMainFragmentArgsBuilder.tag
        }
    }
}
