package com.torlanix.data.model.salepage

import java.math.BigDecimal

/** A sale page as the cart and its SKU sheet take it. */
data class SalePageRegular(
    val salePageId: Int,
    val title: String,
    val price: BigDecimal,
    val skuPropertySetList: List<SKUPropertySet>,
    val mainImageList: List<SalePageImage>,
    val shopCategoryText: String?,
    val shopCategoryId: Int,
)
