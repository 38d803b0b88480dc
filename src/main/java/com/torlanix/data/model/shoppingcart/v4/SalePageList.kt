package com.torlanix.data.model.shoppingcart.v4

import java.math.BigDecimal

/** A sale page in the cart. */
data class SalePageList(
    val salePageId: Long,
    val title: String?,
    val price: BigDecimal?,
    val qty: Int,
    val isSelected: Boolean,
    val isSoldOut: Boolean,
)
