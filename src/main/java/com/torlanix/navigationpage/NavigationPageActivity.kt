package com.torlanix.navigationpage

import app.routing.RouteTargetActivity

/** Route target, in its plainest form (its title and args). */
class NavigationPageActivity : RouteTargetActivity()
