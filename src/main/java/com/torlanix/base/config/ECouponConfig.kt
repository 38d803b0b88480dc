package com.torlanix.base.config

import config.FeatureType

/** The shop's e-coupon kinds, each with its switch (the feature_ECoupon setting). */
enum class ECouponConfig {
    ECOUPON,
    ;

    fun isEnabled(): Boolean = AppConfig.isFeatureEnabled(FeatureType.ECoupon)
}
