package model

import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType

/** What the filter sheet submits: the chosen type, channel, count and sort. */
data class CouponFilterRequest(
    val type: CouponType,
    val value: Long,
    val channel: CouponChannel,
    val count: Long,
    val sort: CouponSort,
)
