/*
 * Builds the coupon history view for one activity. The activity and callbacks are wrapped as
 * fixed-instance factories and passed to CouponHistoryViewFactory, whose result is memoized, so
 * every get() returns the same view.
 */
package app.coupon.di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;

import android.app.Activity;

import com.torlanix.module.coupon.ui.history.CouponHistoryView;
import com.torlanix.module.coupon.ui.history.CouponHistoryViewFactory;

import app.rx.ResultHandler;

public final class CouponHistoryFactory {
    public final Factory activityHolder;
    public final Provider<CouponHistoryView> historyViewModelProvider;

    public CouponHistoryFactory(CouponComponent couponComponent, Activity activity, ResultHandler resultHandler, CouponHistoryView.Callbacks callbacks) {
        // InstanceFactory.create rejects null, so both the activity and the callbacks must be
        // non-null.
        this.activityHolder = InstanceFactory.create(activity);
        Factory callbacksHolder = InstanceFactory.create(callbacks);
        this.historyViewModelProvider = DoubleCheck.provider(new CouponHistoryViewFactory(this.activityHolder, callbacksHolder));
    }
}
