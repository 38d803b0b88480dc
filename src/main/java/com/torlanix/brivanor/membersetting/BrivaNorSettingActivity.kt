package com.torlanix.brivanor.membersetting

import app.routing.RouteTargetActivity

/** Route target, in its plainest form (its title and args). */
class BrivaNorSettingActivity : RouteTargetActivity()
