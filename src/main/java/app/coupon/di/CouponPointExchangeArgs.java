/*
 * Plain mutable holder for the point-exchange activity and its result handler.
 */
package app.coupon.di;

import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

import app.rx.ResultHandler;

public final class CouponPointExchangeArgs {
    public CouponPointExchangeListActivity activity;
    public ResultHandler bus;
}
