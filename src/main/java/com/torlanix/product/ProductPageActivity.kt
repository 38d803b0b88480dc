package com.torlanix.product

import app.routing.RouteTargetActivity

/** Route target, in its plainest form (its title and args). */
class ProductPageActivity : RouteTargetActivity()
