package com.torlanix.reward

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class RewardPointTabFragment : RouteTargetFragment()
