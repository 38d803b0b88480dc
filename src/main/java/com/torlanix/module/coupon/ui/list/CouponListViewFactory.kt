package com.torlanix.module.coupon.ui.list

import android.app.Activity
import app.coupon.repo.CouponSession
import com.torlanix.module.coupon.service.CouponHelper
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The list view on its activity, for its [callbacks]; the analytics session is named after the
 * list's tab.
 */
class CouponListViewFactory(
    private val activity: Provider<Activity>,
    private val session: Provider<CouponSession>,
    helper: Provider<CouponHelper>,
    private val callbacks: Provider<CouponListView.Callbacks>,
) : Factory<CouponListView> {
    override fun get(): CouponListView {
        val callbacks = callbacks.get()
        session.get().setSessionId(callbacks.tab.name)
        return CouponListView(activity.get(), callbacks)
    }
}
