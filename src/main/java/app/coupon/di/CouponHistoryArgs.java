/*
 * Plain mutable holder for the activity, result handler and callbacks a coupon history screen is
 * built from.
 */
package app.coupon.di;

import android.app.Activity;

import com.torlanix.module.coupon.ui.history.CouponHistoryView;

import app.rx.ResultHandler;

public final class CouponHistoryArgs {
    public Activity activity;
    public ResultHandler bus;
    public CouponHistoryView.Callbacks historyArgs;
}
