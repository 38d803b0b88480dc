package com.torlanix.module.hotsale

import app.routing.RouteTargetActivity

/** Route target, in its plainest form (its title and args). */
class HotSaleRankingActivity : RouteTargetActivity()
