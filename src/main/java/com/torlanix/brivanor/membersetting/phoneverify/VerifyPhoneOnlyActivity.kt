package com.torlanix.brivanor.membersetting.phoneverify

import app.routing.RouteTargetActivity

/** Route target, in its plainest form (its title and args). */
class VerifyPhoneOnlyActivity : RouteTargetActivity()
