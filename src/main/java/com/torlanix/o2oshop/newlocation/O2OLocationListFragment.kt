package com.torlanix.o2oshop.newlocation

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class O2OLocationListFragment : RouteTargetFragment()
