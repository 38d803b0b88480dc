package com.torlanix.module.coupon.ui.use.offline

import app.routing.RouteTargetActivity

/** Route target, in its plainest form (its title and args). */
class CouponOfflineUseActivity : RouteTargetActivity()
