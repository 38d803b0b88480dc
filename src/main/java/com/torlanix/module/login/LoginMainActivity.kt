package com.torlanix.module.login

import app.routing.RouteTargetActivity

/** Route target, in its plainest form (its title and args). */
class LoginMainActivity : RouteTargetActivity()
