package com.torlanix.fanpage

import app.routing.RouteTargetFragment

/** A side menu entry's screen, in its plainest form (its title and args). */
class FanPageFragment : RouteTargetFragment()
