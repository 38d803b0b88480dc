package shipping

import java.math.BigDecimal

/** A shipping area of the cart, with its delivery type and fee. */
data class ShippingAreaInfo(val id: Long, val deliveryTypeId: Int, val name: String?, val fee: BigDecimal?)
