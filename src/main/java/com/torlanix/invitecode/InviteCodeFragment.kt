package com.torlanix.invitecode

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class InviteCodeFragment : RouteTargetFragment()
