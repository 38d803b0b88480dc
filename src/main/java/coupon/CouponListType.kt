package coupon

/** The coupon lists. */
enum class CouponListType {
    CouponList,
    CollectedCouponList,
    CouponHistory,
}
