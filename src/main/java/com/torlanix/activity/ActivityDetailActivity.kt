package com.torlanix.activity

import app.routing.RouteTargetActivity

/** An activity's (event's) detail, in its plainest form (its title and args: activityId). */
class ActivityDetailActivity : RouteTargetActivity()
