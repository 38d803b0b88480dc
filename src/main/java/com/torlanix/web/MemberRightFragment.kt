package com.torlanix.web

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class MemberRightFragment : RouteTargetFragment()
