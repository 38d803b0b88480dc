package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.catalog

import app.routing.RouteTargetActivity

/** Route target, in its plainest form (its title and args). */
class PromotionGiftCatalogActivity : RouteTargetActivity()
