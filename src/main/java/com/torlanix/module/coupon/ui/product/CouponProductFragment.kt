package com.torlanix.module.coupon.ui.product

import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.routing.RouteTargetFragment

/**
 * A coupon's products as a page inside another screen, in its plainest form (its title and args;
 * the first commit holds nothing else of it), with whether its coupon's header is expanded, which
 * SwitchActionClickListener collapses.
 */
class CouponProductFragment : RouteTargetFragment() {
    private val pageViewModel: CouponProductPageViewModel by viewModels()

    fun getViewModel(): CouponProductPageViewModel = pageViewModel
}

/** Whether the coupon products page's header is expanded. */
class CouponProductPageViewModel : ViewModel() {
    val expanded = MutableLiveData(true)

    fun setExpanded(isExpanded: Boolean) {
        expanded.value = isExpanded
    }
}
