/*
 * A brand's sale-page list args: brand name, optional sort mode and category.
 */
package com.torlanix.base.router.args.brands

data class BrandSalePageArg(val brandName: String, val sortMode: String? = null, val categoryId: Int? = null)
