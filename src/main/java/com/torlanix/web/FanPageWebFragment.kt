package com.torlanix.web

import app.routing.RouteTargetFragment

/** A side menu entry's screen, in its plainest form (its title and args). */
class FanPageWebFragment : RouteTargetFragment()
