/*
 * Click action that, when invoked, passes the held stub info's offerId and couponId to the
 * callback.
 */
package coupon.ticket

import model.CouponStubInfo

class PairClickAction(
private val callback: (Long, Long) -> Unit,
private val info: CouponStubInfo): () -> Unit {
    override fun invoke() {
        callback(info.offerId, info.couponId)
    }
}
