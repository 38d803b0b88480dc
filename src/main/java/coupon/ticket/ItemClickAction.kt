/*
 * Wraps the coupon callback as a no-argument click action forwarding coupon id, activity id and
 * button event.
 */
package coupon.ticket

import model.CouponButton
import model.CouponEvent
import model.CouponInfo

class ItemClickAction(private val callback: (Long, Long, CouponEvent) -> Unit, private val data: CouponInfo, private val item: CouponButton) :
    () -> Unit {
    override fun invoke() {
        callback(data.id, data.activityId, item.event)
    }
}
