package com.torlanix.wallet

import app.routing.RouteTargetActivity

/** Route target, in its plainest form (its title and args). */
class WalletWelcomeActivity : RouteTargetActivity()
