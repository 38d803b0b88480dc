package com.torlanix.module.coupon.ui.use.offline.wrapper

import java.io.Serializable

/** The coupon that the offline-use page shows, as its route carries it: its id and name. */
class CouponOfflineUseActivityInfo(val couponId: Long, val name: String?) : Serializable
