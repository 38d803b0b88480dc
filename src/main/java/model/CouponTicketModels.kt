package model

/** A coupon ticket's stub: the offer and the coupon that a tap on it names. */
class CouponStubInfo(val offerId: Long, val couponId: Long)

/** What a tap on a coupon ticket tells besides its ids; the first commit reads none of its fields. */
class TicketClickInfo

/** A coupon row of the ticket list: the coupon and the activity that its buttons' taps name. */
class CouponInfo(val id: Long, val activityId: Long)

/** One of a coupon row's buttons: the event that a tap on it sends. */
class CouponButton(val event: CouponEvent)

/** What a coupon button's tap asks for; the first commit reads none of its fields. */
class CouponEvent
