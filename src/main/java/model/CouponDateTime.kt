package model

/** A coupon's point in time, in milliseconds since the epoch. */
data class CouponDateTime(val timeLong: Long)
