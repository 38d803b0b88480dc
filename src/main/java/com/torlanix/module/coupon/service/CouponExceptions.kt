package com.torlanix.module.coupon.service

/** The server refused to give the member the coupon; the message is the server's. */
class CollectCouponException(message: String?) : Exception(message)

/** The server refused the point exchange (too few points, …); the message is the server's. */
class ExchangeCouponException(message: String?) : Exception(message)

/** The coupon's detail could not be had; the message is the server's. */
class GetCouponDetailException(message: String?) : Exception(message)
