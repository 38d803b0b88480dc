/*
 * Predicate that keeps only coupon items whose type CouponHelper does not classify as a promotion
 * type.
 */
package app.coupon.repo

import com.torlanix.data.model.ecoupon.ECouponListItem
import com.torlanix.module.coupon.service.CouponHelper

object NonPromotionCouponFilter : Function1<ECouponListItem, Boolean> {
    override fun invoke(couponItem: ECouponListItem): Boolean = !CouponHelper.isPromotionType(couponItem.ECouponTypeDef)
}
