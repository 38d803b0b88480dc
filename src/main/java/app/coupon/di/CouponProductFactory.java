/*
 * Builds the coupon product presenter and view for one screen from a parent CouponComponent and
 * per-screen inputs. The result handler, token, start time and end time are wrapped as
 * fixed-instance factories. The presenter receives these, the parent's coupon helper and a
 * CouponServiceProvider built from the parent's providers. The view gets the token and the
 * ViewModelStore and Lifecycle owners. Both outputs are memoized per factory instance.
 */
package app.coupon.di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import app.coupon.repo.RepositoryProviderFactory;
import app.coupon.repo.CouponServiceProvider;

import coupon.product.CouponProductView;

import coupon.product.CouponProductPresenter;

import product.CouponProductPresenterFactory;
import product.CouponProductViewFactory;

import app.rx.ResultHandler;

public final class CouponProductFactory {
    public final Factory eventBus;
    public final Factory token;
    public final Factory shopId;
    public final Provider<CouponProductPresenter> productViewModelProvider;
    public final Factory viewModelStoreHolder;
    public final Provider<CouponProductView> productListProvider;

    public CouponProductFactory(CouponComponent couponComponent, ResultHandler resultHandler, Long startTime, Long endTime, String token, ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        this.eventBus = InstanceFactory.create(resultHandler);
        this.token = InstanceFactory.create(token);
        // The start time is kept in the shopId field and the end time in a local holder; they
        // reach the presenter factory as its fourth and fifth inputs. InstanceFactory.create
        // rejects null, so none of these arguments may be null.
        this.shopId = InstanceFactory.create(startTime);
        Factory endTimeHolder = InstanceFactory.create(endTime);
        CouponServiceProvider couponServiceProvider = new CouponServiceProvider(couponComponent.couponService, couponComponent.couponSettings, new RepositoryProviderFactory(couponComponent.tokenProvider, 0), couponComponent.shopIdProvider, couponComponent.shopInfoProvider);
        this.productViewModelProvider = DoubleCheck.provider(new CouponProductPresenterFactory(couponComponent.couponService, this.eventBus, this.token, this.shopId, endTimeHolder, couponServiceProvider));
        this.viewModelStoreHolder = InstanceFactory.create(viewModelStoreOwner);
        Factory lifecycleOwnerHolder = InstanceFactory.create(lifecycleOwner);
        this.productListProvider = DoubleCheck.provider(new CouponProductViewFactory(this.token, this.viewModelStoreHolder, lifecycleOwnerHolder));
    }
}
