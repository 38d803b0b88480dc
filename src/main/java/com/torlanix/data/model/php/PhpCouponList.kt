package com.torlanix.data.model.php

/** The shop's coupon feed: its title and coupons. */
data class PhpCouponList(
    val title: String?,
    val feed: List<Feed>,
) {
    data class Feed(
        val id: Int,
        val title: String?,
        val link: String?,
        val isFirstDownload: Boolean = false,
        val isEnabled: Boolean = true,
        val countLimit: Int = 0,
        val usageLimit: Int = 0,
    )
}
