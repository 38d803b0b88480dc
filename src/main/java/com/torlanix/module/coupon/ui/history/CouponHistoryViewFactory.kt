/*
 * Gives the graph a new CouponHistoryView on each get(), built from the activity and callbacks its
 * providers give at that moment.
 */
package com.torlanix.module.coupon.ui.history

import android.app.Activity
import dagger.internal.Factory
import javax.inject.Provider

class CouponHistoryViewFactory(
    private val activity: Provider<Activity>,
    private val callbacks: Provider<CouponHistoryView.Callbacks>,
) : Factory<CouponHistoryView> {
    override fun get(): CouponHistoryView = CouponHistoryView(activity.get(), callbacks.get())
}
