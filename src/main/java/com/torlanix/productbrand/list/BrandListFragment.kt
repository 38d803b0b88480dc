package com.torlanix.productbrand.list

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class BrandListFragment : RouteTargetFragment()
