/*
 * Groups the coupon screens' registrations behind one function that a RouteListBuilder can be
 * handed to; eight registrations, including one fragment, are added per call.
 */
package router.routes

import routebuilder.RouteListBuilder

object CouponRoutes : (RouteListBuilder) -> Unit {
    /**
     * Adds the coupon activity registrations to the list, in this order.
     */
    override fun invoke(builder: RouteListBuilder) {
        // This code does no duplicate check, so invoking it twice passes each registration to add
        // twice.
        builder.add(CouponOfflineUseActivityRegistration)
        builder.add(CouponStoreChooseActivityRegistration)
        builder.add(CouponMainActivityRegistration)
        builder.add(CouponListActivityRegistration)
        builder.add(CouponListFragmentRegistration)
        builder.add(CouponPointExchangeListActivityRegistration)
        builder.add(CouponDetailActivityRegistration)
        builder.add(CouponProductActivityRegistration)
    }
}
