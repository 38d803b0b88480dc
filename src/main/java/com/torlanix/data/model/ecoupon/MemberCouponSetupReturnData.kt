package com.torlanix.data.model.ecoupon

/** The answer to collecting a coupon: the server's message to the member. */
data class MemberCouponSetupReturnData(private val message: String?) {
    fun getMessage(): String? = message
}
