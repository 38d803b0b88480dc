package com.torlanix.base.router.args

import com.torlanix.nineyirouter.RouteMeta

/** The home screen's args: a route to open at once, if any. */
data class MainActivityArgs(val instantDestination: RouteMeta?)
