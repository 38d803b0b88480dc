/*
 * Builds a route to the coupon list activity whose bundle holds the list type and the coupon type,
 * each by its enum name.
 */
package com.torlanix.base.router.args.coupon

import android.content.Context
import android.os.Bundle
import com.torlanix.data.model.ecoupon.v2.CouponType
import coupon.CouponListType
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** Routes to the coupon list pages. */
class CouponRouteFactory(private val context: Context) {
    fun createRoute(listType: CouponListType, couponType: CouponType): RouteMeta =
        NyRouter.build(
            Bundle().apply {
                // Both values are stored as names rather than enums, so renaming a constant
                // changes what the bundle holds.
                putString("couponListType", listType.name)
                putString("couponType", couponType.name)
            },
            "com.torlanix.base.router.args.coupon.CouponListActivity",
        )
}
