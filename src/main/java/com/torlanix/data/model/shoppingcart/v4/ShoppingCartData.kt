package com.torlanix.data.model.shoppingcart.v4

import shipping.ShippingAreaInfo
import java.math.BigDecimal

/** The calculated cart: its sale pages, the shipping areas, the overweight and unmapping state and the totals. */
data class ShoppingCartData(
    val shopId: Int,
    val salePageList: List<SalePageList>?,
    val unMappingCheckoutSalePageList: List<SalePageList>?,
    val selectedCheckoutShippingTypeGroup: ShippingAreaInfo?,
    val shippingAreaList: List<ShippingAreaInfo>?,
    val subShippingAreaList: List<ShippingAreaInfo>?,
    val selectedShippingArea: ShippingAreaInfo?,
    val overweight: Overweight?,
    val totalPrice: BigDecimal?,
    val promotionDiscount: BigDecimal?,
    val shippingFee: BigDecimal?,
    val totalPayment: BigDecimal?,
) {
    data class Overweight(val isOverweight: Boolean, val isNormalProductsOverweight: Boolean)
}
