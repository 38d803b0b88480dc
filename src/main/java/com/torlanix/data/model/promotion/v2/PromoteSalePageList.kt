package com.torlanix.data.model.promotion.v2

import java.math.BigDecimal

/** A sale page of a promotion's group. */
class PromoteSalePageList(
    val salePageId: Long = 0,
    val title: String? = null,
    val salePageImageUrl: String? = null,
    val price: BigDecimal? = null,
)
