package com.torlanix.brivanor.membersetting

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class BrivaNorSettingFragment : RouteTargetFragment()
