/*
 * Builds the coupon list screen's objects for one activity on top of a shared CouponComponent. The
 * activity is wrapped once and reused by the view-model, navigator and list-view factories, each
 * memoized per component. The list view also draws on the parent's session and coupon helper
 * providers, so it shares those instances with every other screen built from the same parent.
 */
package app.coupon.di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;

import android.app.Activity;

import app.coupon.repo.ECouponStatusRepository;

import com.torlanix.base.config.AppSettings;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.ui.list.CouponListView;
import com.torlanix.module.coupon.ui.list.CouponListViewFactory;

import couponactivity.CouponListNavigatorFactory;
import couponactivity.CouponListViewModelFactory;

import navigation.CouponListNavigator;

import app.rx.ResultHandler;

import viewmodel.CouponListViewModel;

public final class CouponListComponent {
    public final CouponComponent component;
    public final Factory activity;
    public final Provider<CouponListViewModel> viewModelProvider;
    public final Provider<CouponListNavigator> navigatorProvider;
    public final Provider<CouponListView> couponListViewProvider;

    public CouponListComponent(CouponComponent couponComponent, Activity activity, Boolean flag, ResultHandler resultHandler, CouponListView.Callbacks callbacks, AppSettings appSettings) {
        this.component = couponComponent;
        this.activity = InstanceFactory.create(activity);
        this.viewModelProvider = DoubleCheck.provider(new CouponListViewModelFactory(this.activity, 0));
        this.navigatorProvider = DoubleCheck.provider(new CouponListNavigatorFactory(this.activity));
        Factory callbacksHolder = InstanceFactory.create(callbacks);
        // The callbacks holder is created just before this line because only the list view factory
        // consumes it.
        this.couponListViewProvider = DoubleCheck.provider(new CouponListViewFactory(this.activity, couponComponent.sessionProvider, couponComponent.couponService, callbacksHolder));
    }

    /**
     * Builds a fresh CouponService on each call. Only the service and its ECouponStatusRepository
     * are new; the rest comes from the parent's memoized providers.
     */
    public final CouponService createCouponService() {
        CouponComponent couponComponent = this.component;
        return new CouponService(couponComponent.couponService.get(), couponComponent.couponSettings.get(), new ECouponStatusRepository(couponComponent.tokenProvider.get()), couponComponent.shopIdProvider.get().intValue(), couponComponent.shopInfoProvider.get());
    }
}
