package delivery

import shipping.ShippingAreaInfo

/** The shipping areas of one delivery type, for the member to pick from. */
class ShippingTypeGroup(val areas: List<ShippingAreaInfo>)
