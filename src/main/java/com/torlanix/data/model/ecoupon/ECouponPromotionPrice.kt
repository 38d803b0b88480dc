package com.torlanix.data.model.ecoupon

import java.math.BigDecimal

/** A promotion's price of a coupon's product, as the server sends it. */
data class ECouponPromotionPrice(val promotionId: Long, val title: String?, val price: BigDecimal?)
