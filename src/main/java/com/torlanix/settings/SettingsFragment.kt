package com.torlanix.settings

import app.routing.RouteTargetFragment

/** A side menu entry's screen, in its plainest form (its title and args). */
class SettingsFragment : RouteTargetFragment()
