package com.torlanix.productbrand.category

import app.routing.RouteTargetActivity

/** Route target, in its plainest form (its title and args). */
class BrandSalePageListActivity : RouteTargetActivity()
