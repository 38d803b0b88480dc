package com.torlanix.data.model.promotionprice

import com.torlanix.data.model.ecoupon.ECouponPromotionPrice
import java.math.BigDecimal

/** A promotion's price of a product, as the product lists show it. */
data class PricePromotion(val promotionId: Long, val title: String?, val price: BigDecimal?) {
    companion object {
        fun from(price: ECouponPromotionPrice): PricePromotion = PricePromotion(price.promotionId, price.title, price.price)
    }
}
