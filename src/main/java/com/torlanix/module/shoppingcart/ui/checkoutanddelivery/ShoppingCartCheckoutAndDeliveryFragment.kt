package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import app.routing.RouteTargetFragment

/**
 * The shopping cart's checkout-and-delivery step, in its plainest form (its title and args): the
 * first commit holds none of its screen code.
 */
class ShoppingCartCheckoutAndDeliveryFragment : RouteTargetFragment()
