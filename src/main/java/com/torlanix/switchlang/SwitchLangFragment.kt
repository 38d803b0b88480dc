package com.torlanix.switchlang

import app.routing.RouteTargetFragment

/** A side menu entry's screen, in its plainest form (its title and args). */
class SwitchLangFragment : RouteTargetFragment()
