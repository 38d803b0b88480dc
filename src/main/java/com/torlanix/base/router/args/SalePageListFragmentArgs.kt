/*
 * Packs the category sale-page list's args into a bundle, with one key named after each property.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import app.shop.util.ShopType

/** The args of the category sale-page list route (com.torlanix.category.SalePageListFragment reads them). */
data class SalePageListFragmentArgs(
    val categoryId: Int,
    val shopType: ShopType,
    val categoryName: String?,
    val orderBy: String?,
    val shopId: Int,
    val isShowHomeButton: Boolean,
    val filter: String?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("categoryId", categoryId)
        // The shop type is stored as its enum name rather than the enum itself, so a reader has to
        // map the string back to a ShopType.
        putString("shopType", shopType.name)
        putString("categoryName", categoryName)
        putString("orderBy", orderBy)
        putInt("shopId", shopId)
        putBoolean("isShowHomeButton", isShowHomeButton)
        putString("filter", filter)
    }
}
