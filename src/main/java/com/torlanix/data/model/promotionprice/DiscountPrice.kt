package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/** A sale page's price in a promotion. */
class DiscountPrice(val price: BigDecimal?)
