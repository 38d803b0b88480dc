package com.torlanix.data.model.newo2o

/** The answer to the refund toggle: return code, message, and the toggle (in this order). */
data class RefundECouponExPointToggleResponse(
    val returnCode: String?,
    val message: String?,
    val data: RefundECouponExchangePointEnabled,
)
