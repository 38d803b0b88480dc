package com.torlanix.data.model.newo2o

/** Whether the shop lets a member refund a coupon exchanged for points. */
data class RefundECouponExchangePointEnabled(val isEnabled: Boolean)
