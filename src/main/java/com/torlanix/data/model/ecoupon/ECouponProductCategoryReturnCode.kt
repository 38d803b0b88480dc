package com.torlanix.data.model.ecoupon

import com.torlanix.data.model.category.Category

/** The answer to a coupon's product categories: its return code and the categories. */
data class ECouponProductCategoryReturnCode(val returnCode: String?, val categoryList: List<Category>?)
