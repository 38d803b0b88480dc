/*
 * Builds the coupon detail view and presenter for one activity from a data source, a start and end
 * time, a token and the parent CouponComponent. Both providers are memoized. The presenter factory
 * receives the view provider itself, so the presenter is paired with the same view instance the
 * screen gets.
 */
package app.coupon.di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;

import android.app.Activity;

import app.coupon.CouponDataSource;
import app.coupon.CouponDetailPresenter;
import app.coupon.CouponDetailPresenterFactory;
import app.coupon.CouponDetailView;
import app.coupon.CouponDetailViewFactory;
import app.coupon.repo.CouponServiceProvider;
import app.coupon.repo.CouponSession;
import app.coupon.repo.RepositoryProviderFactory;

public final class CouponRepositoryComponent {
    public final Factory activity;
    public final Factory token;
    public final Provider<CouponDetailView> couponRepository;
    public final Factory shopId;
    public final Provider<CouponDetailPresenter> couponUseCase;

    public CouponRepositoryComponent(CouponComponent component, CouponDataSource couponDataSource, Activity activity, Long startTime, Long endTime, String token) {
        this.activity = InstanceFactory.create(activity);
        this.token = InstanceFactory.create(token);
        Provider<CouponSession> sessionProvider = component.sessionProvider;
        // The view provider is assigned here, before the presenter factory below captures it;
        // reordering would pass null.
        this.couponRepository = DoubleCheck.provider(new CouponDetailViewFactory(couponDataSource, this.activity, sessionProvider, this.token));
        // startTime is stored under the shopId field. InstanceFactory.create rejects null, so both
        // times must be set.
        this.shopId = InstanceFactory.create(startTime);
        Factory endTimeHolder = InstanceFactory.create(endTime);
        RepositoryProviderFactory repositoryProviderFactory = new RepositoryProviderFactory(component.tokenProvider, 0);
        CouponServiceProvider couponServiceProvider = new CouponServiceProvider(component.couponService, component.couponSettings, repositoryProviderFactory, component.shopIdProvider, component.shopInfoProvider);
        this.couponUseCase = DoubleCheck.provider(new CouponDetailPresenterFactory(couponDataSource, this.couponRepository, component.moduleProvider, component.couponService, this.shopId, endTimeHolder, this.token, couponServiceProvider));
    }
}
