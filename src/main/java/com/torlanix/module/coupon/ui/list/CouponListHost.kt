package com.torlanix.module.coupon.ui.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.coupon.di.CouponComponent
import app.coupon.di.CouponFragmentArgs
import app.coupon.di.CouponFragmentComponent
import app.coupon.di.CouponHistoryArgs
import app.coupon.di.CouponListArgsHolder
import app.coupon.di.CouponListComponent
import app.coupon.di.StringIds
import app.rx.ResultHandler
import com.torlanix.base.config.AppSettings
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.ui.history.CouponHistoryView
import coupons.CouponTab
import io.reactivex.disposables.CompositeDisposable
import navigation.CouponListNavigator
import viewmodel.CouponListViewModel

/**
 * A coupon list's args, and the view model, service and navigator that its screen's components of
 * the coupon graph give it: a tab fragment's ([CouponFragmentComponent]: the view model kept by the
 * fragment, the history's its own) or else the activity's ([CouponListComponent]).
 */
class CouponListHost(
    override val tab: CouponTab,
    override val typeDef: String?,
    override val channel: String?,
    override val sort: String?,
    override val pointExchangeOnly: Boolean = false,
) : CouponHistoryView.Callbacks {
    private lateinit var list: CouponListComponent
    private var fragment: CouponFragmentComponent? = null

    override val viewModel: CouponListViewModel by lazy {
        fragment?.let { if (tab == CouponTab.History) it.couponHistory.get() else it.couponListViewModel.get() }
            ?: list.viewModelProvider.get()
    }
    override val service: CouponService by lazy { fragment?.createCouponService() ?: list.createCouponService() }
    override val navigator: CouponListNavigator by lazy { list.navigatorProvider.get() }

    /** The list view of these args on [activity] (in the tab [fragment], if any), made by the graph. */
    fun create(activity: FragmentActivity, fragment: Fragment?, disposables: ResultHandler): CouponListView {
        val root = CouponComponent(StringIds())
        this.fragment = fragment?.let { f ->
            root.fragmentComponent(CouponFragmentArgs().apply {
                this.fragment = f
                flag = true
                bus = disposables
                this.disposables = CompositeDisposable()
                config = AppSettings()
            })
        }
        list = root.listComponent(CouponListArgsHolder().apply {
            this.activity = activity
            flag = fragment != null
            bus = disposables
            config = AppSettings()
            listArgs = this@CouponListHost
        })
        if (fragment != null && tab == CouponTab.History) {
            return root.historyComponent(CouponHistoryArgs().apply {
                this.activity = activity
                bus = disposables
                historyArgs = this@CouponListHost
            }).historyViewModelProvider.get()
        }
        return list.couponListViewProvider.get()
    }
}
