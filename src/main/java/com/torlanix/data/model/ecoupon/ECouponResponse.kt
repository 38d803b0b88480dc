package com.torlanix.data.model.ecoupon

/** The coupon API's answer: its return code ("API0001" is success), the server's message, and data. */
data class ECouponResponse<T>(val returnCode: String?, val message: String?, val data: T?) {
    val isSuccess: Boolean
        get() = returnCode == "API0001"
}
