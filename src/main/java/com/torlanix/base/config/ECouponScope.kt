package com.torlanix.base.config

/** Which of the member's coupons a status call covers. */
enum class ECouponScope {
    All,
}
