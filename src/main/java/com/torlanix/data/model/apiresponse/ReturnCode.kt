package com.torlanix.data.model.apiresponse

/** The outcome of a request that returns no data; API0001 is success, with the backend's message. */
data class ReturnCode(val ReturnCode: String?, val Message: String? = null) {
    /** The same under the names the coupon exchange reads. */
    val returnCode: String? @JvmName("returnCode") get() = ReturnCode
    val message: String? @JvmName("message") get() = Message
}
