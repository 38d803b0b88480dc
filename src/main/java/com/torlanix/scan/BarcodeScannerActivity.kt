package com.torlanix.scan

import app.routing.RouteTargetActivity

/** Route target, in its plainest form (its title and args). */
class BarcodeScannerActivity : RouteTargetActivity()
