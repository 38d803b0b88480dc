package app.coupon.di;

import android.app.Activity;

import app.coupon.repo.CouponCache;

import com.torlanix.base.config.AppSettings;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.ui.list.CouponListView;
import com.torlanix.module.coupon.ui.list.CouponListViewFactory;

import couponactivity.CouponListNavigatorFactory;
import couponactivity.CouponListViewModelFactory;

import navigation.CouponListNavigator;

import results.ResultHandler;

import viewmodel.CouponListViewModel;

public final class CouponListComponent {
    public final CouponComponent component;
    public final ds.c_2 activity;
    public final js.a_2<CouponListViewModel> viewModelProvider;
    public final js.a_2<CouponListNavigator> navigatorProvider;
    public final js.a_2<CouponListView> couponListViewProvider;

    /**
     * The view model, navigator and list view all share one activity holder. The list view also
     * uses the component's shared session and couponService providers.
     */
    public CouponListComponent(CouponComponent couponComponent, Activity activity, Boolean flag, ResultHandler resultHandler, CouponListView.Callbacks callbacks, AppSettings appSettings) {
        this.component = couponComponent;
        this.activity = ds.c_2.a(activity);
        this.viewModelProvider = ds.a_2.a(new CouponListViewModelFactory(this.activity, 0));
        this.navigatorProvider = ds.a_2.a(new CouponListNavigatorFactory(this.activity));
        ds.c_2 callbacksHolder = ds.c_2.a(callbacks);
        this.couponListViewProvider = ds.a_2.a(new CouponListViewFactory(this.activity, couponComponent.sessionProvider, couponComponent.couponService, callbacksHolder));
    }

    /**
     * Builds a new CouponService and CouponCache per call from the component's providers. A null
     * shop id throws NullPointerException at intValue().
     */
    public final CouponService createCouponService() {
        CouponComponent couponComponent = this.component;
        return new CouponService(couponComponent.couponService.get(), couponComponent.couponSettings.get(), new CouponCache(couponComponent.tokenProvider.get()), couponComponent.shopIdProvider.get().intValue(), couponComponent.shopInfoProvider.get());
    }
}
