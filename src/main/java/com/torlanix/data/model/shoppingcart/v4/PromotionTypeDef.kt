package com.torlanix.data.model.shoppingcart.v4

/** A promotion's kind, as the server names it. */
enum class PromotionTypeDef {
    DiscountReachPrice, TotalPriceFreeGift, Other;

    companion object {
        @JvmStatic
        fun from(name: String?): PromotionTypeDef = entries.firstOrNull { it.name == name } ?: Other
    }
}
