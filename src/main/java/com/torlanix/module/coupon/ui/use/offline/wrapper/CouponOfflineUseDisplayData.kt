package com.torlanix.module.coupon.ui.use.offline.wrapper

import java.io.Serializable

/**
 * What the offline-use page displays of its coupon, as its route carries it: the code the store
 * scans and the coupon's outer-use link.
 */
class CouponOfflineUseDisplayData(val code: String?, val url: String?) : Serializable
