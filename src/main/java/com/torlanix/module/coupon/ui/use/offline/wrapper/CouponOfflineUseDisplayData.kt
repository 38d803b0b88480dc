package com.torlanix.module.coupon.ui.use.offline.wrapper

import java.io.Serializable

/** What the offline-use page displays of its coupon, as its route carries it. */
class CouponOfflineUseDisplayData : Serializable
