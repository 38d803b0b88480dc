package com.torlanix.module.coupon.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import coupons.CouponTab

/**
 * Route target of a coupon centre tab's list: the [CouponListView] of its args' `tab`, of their
 * `couponType`, `channel` and `sort` when given.
 */
class CouponListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val list = CouponListView(
            requireContext(),
            CouponTab.valueOf(args.getString("tab")!!),
            args.getString("couponType"),
            args.getString("channel"),
            args.getString("sort"),
        )
        list.load()
        return list
    }
}
