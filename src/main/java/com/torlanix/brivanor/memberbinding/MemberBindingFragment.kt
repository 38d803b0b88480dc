package com.torlanix.brivanor.memberbinding

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class MemberBindingFragment : RouteTargetFragment()
