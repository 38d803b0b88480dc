package com.torlanix.brivanor.v2.loyaltypoint

import app.routing.RouteTargetActivity

/** Route target, in its plainest form (its title and args). */
class MemberLoyaltyPointActivity : RouteTargetActivity()
