package com.torlanix.data.model.shoppingcart.v4

/** What a promotion's pay/shipping condition targets. */
enum class PayShippingTargetTypeDef { PayType, ShippingType }
