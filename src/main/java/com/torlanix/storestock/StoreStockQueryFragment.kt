package com.torlanix.storestock

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class StoreStockQueryFragment : RouteTargetFragment()
