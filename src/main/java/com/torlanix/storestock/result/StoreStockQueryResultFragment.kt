package com.torlanix.storestock.result

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class StoreStockQueryResultFragment : RouteTargetFragment()
