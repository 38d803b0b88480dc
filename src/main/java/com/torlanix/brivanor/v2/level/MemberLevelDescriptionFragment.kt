package com.torlanix.brivanor.v2.level

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class MemberLevelDescriptionFragment : RouteTargetFragment()
