package com.torlanix.payment

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class PayLaterDeclarationFragment : RouteTargetFragment()
