package com.torlanix.module.coupon.ui.main

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.activity.handlers.R_StringRes
import app.coupon.main.CouponMainViewModel
import app.coupon.main.CouponTabSelectedListener
import app.coupon.main.SelectFirstTabAction
import app.login.LoginStatus
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.nineyirouter.NyRouter
import coupon.CouponListType
import coupons.CouponMainState
import coupons.CouponTab

/**
 * The coupon centre: a tab for each of [CouponTab] over the selected tab's coupon list. Its args
 * are the route's: the tab to open on ([CouponListType] name), and the coupon type and channel the
 * lists show. A tab that needs sign-in asks for it while no member is signed in.
 */
class CouponMainFragment : Fragment() {
    lateinit var viewModel: CouponMainViewModel
    val defaultState = CouponMainState(CouponTab.CouponList, "ecoupon")
    lateinit var mTabLayout: TabLayout
    lateinit var container: FrameLayout
    private val tabs = CouponTab.entries

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this)[CouponMainViewModel::class.java]
        mTabLayout = TabLayout(requireContext())
        container = FrameLayout(requireContext())
        tabs.forEach { mTabLayout.addTab(mTabLayout.newTab().setText(it.titleResId), false) }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(mTabLayout)
            addView(container)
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

    /** The list shown for [tab], of the route's coupon type and channel. */
    private fun showList(tab: CouponTab) {
        val list = CouponListView(
            requireContext(),
            tab,
            arguments?.getString("couponType"),
            @Suppress("DEPRECATION") arguments?.get("channel")?.toString(),
        )
        container.removeAllViews()
        container.addView(list)
        list.load()
    }

    companion object {
        /** Shows the tab's list, or, for a member's tab with no member signed in, asks to sign in. */
        fun switchTab(tab: CouponTab, fragment: CouponMainFragment) {
            if (tab.needsLogin && !LoginStatus.isLoggedIn()) {
                val context = fragment.requireContext()
                val login = NyRouter.build(LoginInterceptor.LOGIN_ROUTE)
                AlertDialog.Builder(context)
                    .setTitle(context.getString(tab.getLoginDialogMessageResId()))
                    .setPositiveButton(R_StringRes.ok) { _, _ ->
                        login.navigate(context, null)
                        SelectFirstTabAction(fragment)(login)
                    }
                    .setCancelable(false)
                    .show()
                return
            }
            fragment.showList(tab)
        }
    }
}
