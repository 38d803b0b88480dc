package com.torlanix.module.coupon.uiv2.take

import app.routing.RouteTargetActivity

/** Route target, in its plainest form (its title and args). */
class CouponStoreChooseActivity : RouteTargetActivity()
