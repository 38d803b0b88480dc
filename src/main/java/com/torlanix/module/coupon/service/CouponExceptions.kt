package com.torlanix.module.coupon.service

/** The server refused to give the member the coupon; the message is the server's. */
class CollectCouponException(message: String?) : Exception(message) {
    val errorMessage: String? get() = message
}

/** The server refused the point exchange (too few points, …); the message is the server's. */
class ExchangeCouponException(message: String?) : Exception(message) {
    val errorMessage: String? get() = message
}

/**
 * The coupon's detail could not be had: the server has no such coupon ([Type.EMPTY]) or refused
 * with its message ([Type.MESSAGE]).
 */
class GetCouponDetailException(message: String?, val type: Type = Type.MESSAGE) : Exception(message) {
    enum class Type { EMPTY, MESSAGE }

    val errorMessage: String? get() = message
}
