/*
 * Carries what opens the offline coupon use screen: its coupon info, plus display data that may be
 * null.
 */
package com.torlanix.module.coupon.router

import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData

data class CouponOfflineUseActivityArgs(
    val couponInfo: CouponOfflineUseActivityInfo,
    val couponDisplayData: CouponOfflineUseDisplayData?,
)
