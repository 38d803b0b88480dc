package model

/**
 * A coupon as the coupon screens show it: what it is (type, name, discount), when it can be taken
 * and used, and what the member can do with it now. Built from a [CouponBuilder].
 */
class Coupon(builder: CouponBuilder) {
    val eCouponId: Long = builder.eCouponId
    val name: String? = builder.name
    /** The coupon's type def ("ECoupon", "Shipping", "Gift", …). */
    val type: String? = builder.type
    val startDateTime: CouponDateTime = builder.startDateTime
    val endDateTime: CouponDateTime = builder.endDateTime
    var isOnline: Boolean = builder.isOnline
    var isOffline: Boolean = builder.isOffline
    /** The member can use it now. */
    val canUse: Boolean = builder.canUse
    /** It can be used at checkout. */
    val canCheckout: Boolean = builder.canCheckout

    class CouponBuilder {
        var eCouponId: Long = 0
        var name: String? = null
        var type: String? = null
        var startDateTime: CouponDateTime = CouponDateTime(0)
        var endDateTime: CouponDateTime = CouponDateTime(0)
        var isOnline: Boolean = false
        var isOffline: Boolean = false
        var canUse: Boolean = false
        var canCheckout: Boolean = false
    }
}
