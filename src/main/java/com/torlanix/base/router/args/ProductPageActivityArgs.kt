package com.torlanix.base.router.args

/** The product page's args: the sale page and where it was opened from. */
data class ProductPageActivityArgs(
    val salePageId: Int,
    val salePageCode: String? = null,
    val salePageKindDef: String? = null,
    val searchText: String? = null,
    val isShoppingCart: Boolean = false,
)
