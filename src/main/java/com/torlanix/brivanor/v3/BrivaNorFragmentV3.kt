package com.torlanix.brivanor.v3

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class BrivaNorFragmentV3 : RouteTargetFragment()
