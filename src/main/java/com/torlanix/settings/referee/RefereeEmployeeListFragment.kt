package com.torlanix.settings.referee

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class RefereeEmployeeListFragment : RouteTargetFragment()
