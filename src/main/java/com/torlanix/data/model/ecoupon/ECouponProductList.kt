package com.torlanix.data.model.ecoupon

import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/** One page of the products a coupon applies to, and how many there are in all. */
data class ECouponProductList(val productList: List<ECouponProduct>?, val totalCount: Int)

/** The answer to a page of a coupon's products: its return code and the page. */
data class ECouponProductListReturnCode(val returnCode: String?, val data: ECouponProductList?)

/** A product a coupon applies to, as the server sends it. */
data class ECouponProduct(
    val salePageId: Int,
    val title: String?,
    val price: BigDecimal?,
    val suggestPrice: BigDecimal?,
    val picUrl: String?,
    val picList: List<String>?,
    val isSoldOut: Boolean,
    val sellingStartDateTime: Long?,
    val listingStartDateTime: Long?,
    val isShowSellingStartDateTime: Boolean,
    val enableIsComingSoon: Boolean,
    val soldOutActionType: String?,
    val priceDisplayType: PriceDisplayType?,
    val pairsPrice: BigDecimal?,
    val pairsPoints: Long?,
    val displayTags: List<String>?,
    val promotionPriceList: List<ECouponPromotionPrice>?,
    val isRestricted: Boolean,
    val metafields: Map<String, Any>?,
)
