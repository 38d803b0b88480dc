package com.torlanix.module.coupon.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.rx.ResultHandler
import coupons.CouponTab

/**
 * Route target of a coupon centre tab's list: the [CouponListView] of its args' `tab`, of their
 * `couponType`, `channel` and `sort` when given, made by the coupon graph ([CouponListHost]).
 */
class CouponListFragment : Fragment() {
    private val disposables = ResultHandler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val host = CouponListHost(
            CouponTab.valueOf(args.getString("tab")!!),
            args.getString("couponType"),
            args.getString("channel"),
            args.getString("sort"),
        )
        val list = host.create(requireActivity(), this, disposables)
        list.load()
        return list
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
