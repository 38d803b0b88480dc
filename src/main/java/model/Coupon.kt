package model

import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.module.coupon.service.CouponHelper
import java.math.BigDecimal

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
    val discountPrice: BigDecimal? = builder.discountPrice
    val description: String? = builder.description
    /** The points it is exchanged for; 0 for a coupon that is collected free. */
    var exchangePoint: Int = builder.exchangePoint
    /** The code a point exchange names the coupon by. */
    val couponCode: String? = builder.couponCode
    /** The member holds it. */
    val isCollected: Boolean = builder.isCollected
    val isUsed: Boolean = builder.isUsed
    /** The member's coupon from a point exchange, which a refund names. */
    var exchangedCouponId: Long? = builder.exchangedCouponId
    /** Where the screen was opened from (the route's "from"). */
    val source: String? = builder.source
    /** The outer-use link and code of a custom coupon. */
    val outerUrl: String? = builder.outerUrl
    val outerCode: String? = builder.outerCode
    val keywords: List<String> = builder.keywords
    /** The store the coupon is taken at, for an in-store coupon. */
    var location: LocationListDataList? = null
    /** The kind of coupon the member holds ("Normal", "PointExchange"), if any. */
    var couponType: String? = null
    /** Where the member stands with the coupon; [Status.PRE_LOAD] until it is loaded. */
    val status: Status = builder.status
    /** Only so many of it are given out. */
    val isLimited: Boolean = builder.isLimited
    /** The gift of a gift coupon. */
    val giftId: Long? = builder.giftId
    /** When the member can use it: the coupon's own window, or the member's for a relative coupon. */
    val usingStartDateTime: CouponDateTime = builder.usingStartDateTime
    val usingEndDateTime: CouponDateTime = builder.usingEndDateTime
    /** The member holds it as a normal (collected or exchanged) coupon. */
    val hasNormalCoupon: Boolean = builder.hasNormalCoupon

    /** The member can still collect it. */
    val isAvailable: Boolean
        get() = status == Status.AVAILABLE

    /** Its time is over. */
    val isExpired: Boolean
        get() = endDateTime.timeLong in 1 until System.currentTimeMillis()

    /** The code kind of the coupon: its type def. */
    val code: String
        get() = typeDef

    /** The type def, empty when the coupon has none. */
    val typeDef: String
        get() = type.orEmpty()

    val locationId: Int?
        get() = location?.locationId

    /** Used, or its time of use is over. */
    fun isUnavailable(): Boolean = isUsed || (endDateTime.timeLong in 1 until System.currentTimeMillis())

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
        var discountPrice: BigDecimal? = null
        var description: String? = null
        var exchangePoint: Int = 0
        var couponCode: String? = null
        var isCollected: Boolean = false
        var isUsed: Boolean = false
        var exchangedCouponId: Long? = null
        var source: String? = null
        var outerUrl: String? = null
        var outerCode: String? = null
        var keywords: List<String> = emptyList()
        var status: Status = Status.PRE_LOAD
        var isLimited: Boolean = false
        var giftId: Long? = null
        var usingStartDateTime: CouponDateTime = CouponDateTime(0)
        var usingEndDateTime: CouponDateTime = CouponDateTime(0)
        var useDurationType: String? = null
        var hasECouponUsingMinPrice: Boolean = false
        var eCouponUsingMinPrice: BigDecimal? = null
        var couponTotalCount: Int = 0
        var discountType: String? = null
        var discountPercent: BigDecimal? = null
        var ticketDisplayText: String? = null
        var imgUrl: String? = null
        var hasMemberTierLevel: Boolean = false
        var pieceThreshold: Int? = null
        var isApplicableForSomeProducts: Boolean = false
        var eCouponSlaveId: Long? = null
        var hasNormalCoupon: Boolean = false
        var exchangeLocationId: Int? = null
        var isExchangeLocation: Boolean = false
        var exchangeChannelType: CouponHelper.Type? = null
    }

    /** Where the member stands with a coupon. */
    enum class Status {
        /** Not loaded yet. */
        PRE_LOAD,
        /** The member can collect it. */
        AVAILABLE,
        /** The member holds it. */
        COLLECTED,
        /** The member has used it. */
        USED,
        /** Its time has not begun. */
        BEFORE_USE_TIME,
        /** Its time is over. */
        AFTER_COLLECT_TIME,
        /** The member holds it, but the member's time of use is over. */
        AFTER_USE_TIME,
        /** None are left to collect. */
        NO_MORE,
        /** The member's tier does not meet it. */
        NOT_QUALIFIED,
    }
}
