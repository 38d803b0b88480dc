package com.torlanix.salepage

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class SalePageListFragment : RouteTargetFragment()
