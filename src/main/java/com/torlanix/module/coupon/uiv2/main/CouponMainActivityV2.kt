package com.torlanix.module.coupon.uiv2.main

import app.routing.RouteTargetActivity

/** Route target, in its plainest form (its title and args). */
class CouponMainActivityV2 : RouteTargetActivity()
