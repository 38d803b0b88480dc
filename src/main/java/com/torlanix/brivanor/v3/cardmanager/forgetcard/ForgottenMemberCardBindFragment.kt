package com.torlanix.brivanor.v3.cardmanager.forgetcard

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class ForgottenMemberCardBindFragment : RouteTargetFragment()
