package com.torlanix.product.instruction

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class RegularOrderInstructionFragment : RouteTargetFragment()
