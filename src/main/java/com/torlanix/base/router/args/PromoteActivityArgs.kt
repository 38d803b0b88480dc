package com.torlanix.base.router.args

/** The promotion detail's args: the promotion, and whether it was opened from the cart. */
data class PromoteActivityArgs(val promotionId: Int, val fromShoppingCart: Boolean = false)
