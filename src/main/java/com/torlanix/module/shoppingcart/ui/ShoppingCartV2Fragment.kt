package com.torlanix.module.shoppingcart.ui

import app.routing.RouteTargetFragment

/** Route target, in its plainest form (its title and args). */
class ShoppingCartV2Fragment : RouteTargetFragment()
