package com.torlanix.brivanor.v3.cardmanager

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class MemberBindCardFragment : RouteTargetFragment()
