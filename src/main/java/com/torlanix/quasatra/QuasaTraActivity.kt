package com.torlanix.quasatra

import app.routing.RouteTargetActivity

/** Route target, in its plainest form (its title and args). */
class QuasaTraActivity : RouteTargetActivity()
