/*
 * Names the kind of discount to show, and from picks one by a fixed precedence.
 */
package app.coupon2

enum class DiscountType {
    Coupon,
    Point,
    CouponPoint,
    Outer,
    Nothing,
    ;

    companion object {
        @JvmStatic
        fun from(
            hasCoupon: Boolean,
            hasPoint: Boolean,
            hasOuter: Boolean,
        ) = when {
            // Both flags outrank either one alone; outer counts only when neither is set, so
            // from(true, false, true) gives Coupon.
            hasCoupon && hasPoint -> CouponPoint
            hasCoupon -> Coupon
            hasPoint -> Point
            hasOuter -> Outer
            else -> Nothing
        }
    }
}
