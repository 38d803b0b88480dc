package com.torlanix.module.coupon.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.coupon.filter.CouponFilterDialog
import app.coupon.main.CouponMainRouteConfigurator
import app.coupon.main.CouponMainRouteHandler
import app.coupon.main.CouponMainViewModel
import app.coupon.main.CouponTabSelectedListener
import com.google.android.material.tabs.TabLayout
import com.torlanix.R
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.nineyirouter.NyRouter
import coupon.CouponListType
import coupons.CouponMainState
import fragmentinfo.FragmentArgsBuilder
import couponres.StringIds
import coupons.CouponTab
import model.CouponFilterGroup
import model.CouponFilterOption
import model.CouponFilterRequest
import viewmodel.CouponFilterViewModel

/**
 * The coupon centre: a tab for each of [CouponTab] over the selected tab's coupon list, which is
 * the tab's route opened in the list container ([CouponMainRouteConfigurator]). Its args are the
 * route's: the tab to open on ([CouponListType] name), and the coupon type and channel the lists
 * show. A tab that needs sign-in asks for it while no member is signed in. The filter
 * button opens [CouponFilterDialog]; a submitted filter (type, channel, order) shows the lists
 * again with it.
 */
class CouponMainFragment : Fragment() {
    lateinit var viewModel: CouponMainViewModel
    val defaultState = CouponMainState(CouponTab.CouponList, "ecoupon")
    lateinit var mTabLayout: TabLayout
    lateinit var container: FrameLayout
    lateinit var filterViewModel: CouponFilterViewModel
    lateinit var filterButton: Button
    lateinit var filterView: ComposeView
    private val tabs = CouponTab.entries
    private var filter: CouponFilterRequest? = null
    private var shownTab: CouponTab? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this)[CouponMainViewModel::class.java]
        filterViewModel = ViewModelProvider(this)[CouponFilterViewModel::class.java]
        setUpFilter()
        mTabLayout = TabLayout(requireContext())
        container = FrameLayout(requireContext()).apply { id = StringIds.coupon_main_fl }
        tabs.forEach { mTabLayout.addTab(mTabLayout.newTab().setText(it.titleResId), false) }
        filterButton = Button(requireContext()).apply {
            setText(R.string.coupon_filter)
            setOnClickListener { filterViewModel.launch() }
        }
        filterView = ComposeView(requireContext()).apply { setContent { CouponFilterDialog(filterViewModel) } }
        return FrameLayout(requireContext()).apply {
            addView(LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                addView(filterButton)
                addView(mTabLayout)
                addView(container)
            })
            addView(filterView)
        }
    }

    /** The filter's groups (type, channel, order) with the default chosen; a submit shows the list again. */
    private fun setUpFilter() {
        val default = CouponFilterRequest(CouponType.All, 0, CouponChannel.All, 0, CouponSort.UsingCloseToFar)
        filterViewModel.setting = default
        filterViewModel.applyImmediately = true
        if (filterViewModel.groups.value.isEmpty()) {
            filterViewModel.mutableGroups.value = listOf(
                CouponFilterGroup(getString(R.string.coupon_filter_type), listOf(
                    CouponFilterOption.TypeOption(getString(R.string.coupon_filter_all), CouponType.All, 0, false),
                    CouponFilterOption.TypeOption(getString(R.string.coupon_filter_type_ecoupon), CouponType.ECoupon, 0, false),
                    CouponFilterOption.TypeOption(getString(R.string.coupon_filter_type_shipping), CouponType.Shipping, 0, false),
                )),
                CouponFilterGroup(getString(R.string.coupon_filter_channel), listOf(
                    CouponFilterOption.ChannelOption(getString(R.string.coupon_filter_all), CouponChannel.All, false),
                    CouponFilterOption.ChannelOption(getString(R.string.coupon_filter_channel_online), CouponChannel.Online, false),
                    CouponFilterOption.ChannelOption(getString(R.string.coupon_filter_channel_offline), CouponChannel.Offline, false),
                )),
                CouponFilterGroup(getString(R.string.coupon_filter_sort), listOf(
                    CouponFilterOption.SortOption(getString(R.string.coupon_filter_sort_close_to_far), CouponSort.UsingCloseToFar, false),
                    CouponFilterOption.SortOption(getString(R.string.coupon_filter_sort_far_to_close), CouponSort.UsingFarToClose, false),
                )),
            )
            filterViewModel.applySetting(default, shouldRequest = false)
        }
        filterViewModel.filterListener = model.FilterListener { request ->
            filter = request
            shownTab?.let { switchTab(it, this) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val initialTab = when (arguments?.getString("tab")) {
            CouponListType.CollectedCouponList.name -> "myecoupon"
            CouponListType.CouponHistory.name -> "ecouponhistory"
            else -> "list"
        }
        viewModel.updateCouponState(initialTab, null)
        mTabLayout.addOnTabSelectedListener(CouponTabSelectedListener(this, tabs))
        val state = viewModel.state.value ?: defaultState
        mTabLayout.getTabAt(tabs.indexOf(state.initialTab))?.select()
    }

    /** The list's args beside the route's: the filter's or else the route's coupon type and channel, and the order. */
    private fun listArgs() = Bundle().apply {
        putString("couponType", filter?.type?.takeUnless { it == CouponType.All }?.name ?: arguments?.getString("couponType"))
        putString("channel", filter?.channel?.takeUnless { it == CouponChannel.All }?.name
            ?: @Suppress("DEPRECATION") arguments?.get("channel")?.toString())
        putString("sort", filter?.sort?.name)
    }

    companion object {
        /** Opens the tab's list route; a member's tab, with no member signed in, asks to sign in instead. */
        fun switchTab(tab: CouponTab, fragment: CouponMainFragment) {
            val opened = NyRouter.build(tab.routeKey)
                .withInfo(CouponMainRouteConfigurator(tab.name, tab, fragment))
                .withInfo {
                    bundle?.putAll(fragment.listArgs())
                    // One tab's list replaces the other's; back leaves the centre.
                    fragmentInfo.mode = FragmentArgsBuilder.Mode.Replace
                }
                .navigate(fragment.requireActivity(), null, CouponMainRouteHandler(fragment))
            if (opened) fragment.shownTab = tab
        }
    }
}
