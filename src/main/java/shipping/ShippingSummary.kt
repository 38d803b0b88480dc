package shipping

/** The cart's shipping areas and the one its calculation is for. */
class ShippingSummary(val areas: List<ShippingAreaInfo>, val selected: ShippingAreaInfo?)
