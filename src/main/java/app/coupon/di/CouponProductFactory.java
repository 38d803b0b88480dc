package app.coupon.di;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import app.coupon.repo.RepositoryProviderFactory;
import app.coupon.repo.CouponServiceProvider;

import com.torlanix.module.coupon.ui.product.CouponProductView;

import coupon.product.CouponProductPresenter;

import product.CouponProductPresenterFactory;
import product.CouponProductViewFactory;

import results.ResultHandler;

public final class CouponProductFactory {
    public final ds.c_2 eventBus;
    public final ds.c_2 token;
    public final ds.c_2 shopId;
    public final js.a_2<CouponProductPresenter> productViewModelProvider;
    public final ds.c_2 viewModelStoreHolder;
    public final js.a_2<CouponProductView> productListProvider;

    /**
     * The field shopId holds startTime, and endTime stays in a local holder used only by the
     * presenter factory. The token holder is shared by the presenter and view factories, so both
     * receive the same token.
     */
    public CouponProductFactory(CouponComponent couponComponent, ResultHandler resultHandler, Long startTime, Long endTime, String token, ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        this.eventBus = ds.c_2.a(resultHandler);
        this.token = ds.c_2.a(token);
        this.shopId = ds.c_2.a(startTime);
        ds.c_2 endTimeHolder = ds.c_2.a(endTime);
        CouponServiceProvider couponServiceProvider = new CouponServiceProvider(couponComponent.couponService, couponComponent.couponSettings, new RepositoryProviderFactory(couponComponent.tokenProvider, 0), couponComponent.shopIdProvider, couponComponent.shopInfoProvider);
        this.productViewModelProvider = ds.a_2.a(new CouponProductPresenterFactory(couponComponent.couponService, this.eventBus, this.token, this.shopId, endTimeHolder, couponServiceProvider));
        this.viewModelStoreHolder = ds.c_2.a(viewModelStoreOwner);
        ds.c_2 lifecycleOwnerHolder = ds.c_2.a(lifecycleOwner);
        this.productListProvider = ds.a_2.a(new CouponProductViewFactory(this.token, this.viewModelStoreHolder, lifecycleOwnerHolder));
    }
}
