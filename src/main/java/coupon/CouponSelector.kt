package coupon

import com.torlanix.data.model.php.PhpCouponList

/** Picks the first-download coupon out of the shop's coupon feed. */
object CouponSelector {
    class Coupon(val isEnabled: Boolean, val count_limit: Int, val usage_limit: Int)

    class Selection(val feed: PhpCouponList.Feed, val coupon: Coupon)

    /** The feed's first-download coupon, or null when the feed has none. */
    fun findFirstDownloadCoupon(feed: List<PhpCouponList.Feed>): Selection? =
        feed.firstOrNull { it.isFirstDownload }?.let {
            Selection(it, Coupon(it.isEnabled, it.countLimit, it.usageLimit))
        }

    /** Copies are left to hand out. */
    fun isAvailable(selection: Selection): Boolean =
        selection.coupon.isEnabled && selection.coupon.usage_limit < selection.coupon.count_limit
}
