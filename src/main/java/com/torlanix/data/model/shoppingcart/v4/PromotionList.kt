package com.torlanix.data.model.shoppingcart.v4

/** A promotion of the cart, with whether the selected sale pages meet its condition. */
data class PromotionList(
    val promotionId: Long?,
    val title: String?,
    val promotionTypeTitle: String?,
    val promotionConditionTitle: String?,
    val promotionDiscountTitle: String?,
    val isPromotionMatchCondition: Boolean,
    val promotionTypeDef: String?,
    val payShippingTargetTypeDef: String?,
    val calculateTypeDef: String?,
    val canUseECoupon: Boolean,
    val enabledDetailRedirect: Boolean?,
)
