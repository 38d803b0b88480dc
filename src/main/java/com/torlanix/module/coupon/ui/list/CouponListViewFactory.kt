package com.torlanix.module.coupon.ui.list

import android.app.Activity
import app.coupon.repo.CouponSession
import com.torlanix.module.coupon.service.CouponHelper
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The list view on its activity, for its [callbacks]; the analytics session is named after the
 * list's tab. The list's coupons are judged by its service's helper, the same as [helper].
 */
class CouponListViewFactory(
    private val activity: Provider<Activity>,
    private val session: Provider<CouponSession>,
    val helper: Provider<CouponHelper>,
    private val callbacks: Provider<CouponListView.Callbacks>,
) : Factory<CouponListView> {
    override fun get(): CouponListView {
        val callbacks = callbacks.get()
        session.get().setSessionId(callbacks.tab.name)
        return CouponListView(activity.get(), callbacks)
    }
}
