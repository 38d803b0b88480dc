package com.torlanix.module.coupon.ui.detail

import app.routing.RouteTargetActivity

/**
 * Route target of a coupon's detail, in its plainest form (its title and args: couponId, shopId,
 * from): CouponDetailPresenter, the screen's code, is not in the build yet.
 */
class CouponDetailActivity : RouteTargetActivity()
