package app.shoppingcart.checkout

/** A pick of a shipping area (its id, its delivery type), as [ShippingAreaSelector] takes it. */
typealias ShippingTypeSelectListener = (Long, Int) -> Unit
