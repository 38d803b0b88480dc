/*
 * Plain mutable holder for an activity, a flag, a result handler, app settings and list-view
 * callbacks. It carries no logic.
 */
package app.coupon.di;

import android.app.Activity;

import com.torlanix.base.config.AppSettings;
import com.torlanix.module.coupon.ui.list.CouponListView;

import app.rx.ResultHandler;

public final class CouponListArgsHolder {
    public Activity activity;
    public Boolean flag;
    public ResultHandler bus;
    public AppSettings config;
    public CouponListView.Callbacks listArgs;
}
