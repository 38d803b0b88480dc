package app.coupon.di;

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
    public final ds.c_2 activity;
    public final ds.c_2 token;
    public final js.a_2<CouponDetailView> couponRepository;
    public final ds.c_2 shopId;
    public final js.a_2<CouponDetailPresenter> couponUseCase;

    /**
     * couponRepository must be assigned before couponUseCase, because the presenter factory
     * receives this.couponRepository. The field shopId is built from startTime; endTime gets its
     * own local holder. Each component builds its own RepositoryProviderFactory and
     * CouponServiceProvider over the shared CouponComponent providers.
     */
    public CouponRepositoryComponent(CouponComponent component, CouponDataSource couponDataSource, Activity activity, Long startTime, Long endTime, String token) {
        this.activity = ds.c_2.a(activity);
        this.token = ds.c_2.a(token);
        js.a_2<CouponSession> sessionProvider = component.sessionProvider;
        this.couponRepository = ds.a_2.a(new CouponDetailViewFactory(couponDataSource, this.activity, sessionProvider, this.token));
        this.shopId = ds.c_2.a(startTime);
        ds.c_2 endTimeHolder = ds.c_2.a(endTime);
        RepositoryProviderFactory repositoryProviderFactory = new RepositoryProviderFactory(component.tokenProvider, 0);
        CouponServiceProvider couponServiceProvider = new CouponServiceProvider(component.couponService, component.couponSettings, repositoryProviderFactory, component.shopIdProvider, component.shopInfoProvider);
        this.couponUseCase = ds.a_2.a(new CouponDetailPresenterFactory(couponDataSource, this.couponRepository, component.moduleProvider, component.couponService, this.shopId, endTimeHolder, this.token, couponServiceProvider));
    }
}
