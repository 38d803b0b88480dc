package coupon

/** The coupon lists. */
enum class CouponListType {
    CollectedCouponList,
}
