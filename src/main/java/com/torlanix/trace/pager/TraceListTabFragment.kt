package com.torlanix.trace.pager

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class TraceListTabFragment : RouteTargetFragment()
