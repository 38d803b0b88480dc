package com.torlanix.brivanor.v3.cardmanager

import app.routing.RouteTargetActivity

/** Route target, in its plainest form (its title and args). */
class MemberCardManagerActivity : RouteTargetActivity()
