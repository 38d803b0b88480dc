package com.torlanix.module.coupon.ui.history

import android.content.Context
import com.torlanix.module.coupon.ui.list.CouponListView

/** The history tab's list: the member's used coupons. */
class CouponHistoryView(context: Context, callbacks: Callbacks) : CouponListView(context, callbacks) {
    interface Callbacks : CouponListView.Callbacks
}
