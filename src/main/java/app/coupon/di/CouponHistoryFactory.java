package app.coupon.di;

import android.app.Activity;

import com.torlanix.module.coupon.ui.history.CouponHistoryView;
import com.torlanix.module.coupon.ui.history.CouponHistoryViewFactory;

import results.ResultHandler;

public final class CouponHistoryFactory {
    public final ds.c_2 activityHolder;
    public final js.a_2<CouponHistoryView> historyViewModelProvider;

    /**
     * The activity and callbacks holders must exist before the view factory, which takes both.
     */
    public CouponHistoryFactory(CouponComponent couponComponent, Activity activity, ResultHandler resultHandler, CouponHistoryView.Callbacks callbacks) {
        this.activityHolder = ds.c_2.a(activity);
        ds.c_2 callbacksHolder = ds.c_2.a(callbacks);
        this.historyViewModelProvider = ds.a_2.a(new CouponHistoryViewFactory(this.activityHolder, callbacksHolder));
    }
}
