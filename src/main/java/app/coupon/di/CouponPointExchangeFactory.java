package app.coupon.di;

import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeViewModel;

import app.coupon.repo.CouponServiceProvider;
import app.coupon.repo.RepositoryProviderFactory;

import app.wallet.WalletHostProvider;

import pointexchange.CouponPointExchangeViewModelFactory;
import pointexchange.PointApiFactory;
import pointexchange.PointRepositoryFactory;

import points.PointRepository;
import points.PointUseCase;

import results.ResultHandler;

public final class CouponPointExchangeFactory {
    public final ds.c_2 activity;
    public final CouponServiceProvider couponServiceProvider;
    public final js.a_2<PointRepository> pointRepositoryProvider;
    public final js.a_2<PointUseCase> pointUseCaseProvider;
    public final js.a_2<CouponPointExchangeViewModel> pointViewModelProvider;
    public final js.a_2<WalletHostProvider> pointApiProvider;

    /**
     * pointRepositoryProvider must be assigned before the CouponConfigProvider, which receives it.
     * Type 1 wraps each repository in a new PointUseCase. The view-model and point API factories
     * take only the activity. couponServiceProvider is kept in a field, unlike in the other
     * factories.
     */
    public CouponPointExchangeFactory(CouponComponent couponComponent, CouponPointExchangeListActivity couponPointExchangeListActivity, ResultHandler resultHandler) {
        this.activity = ds.c_2.a(couponPointExchangeListActivity);
        RepositoryProviderFactory repositoryProviderFactory = new RepositoryProviderFactory(couponComponent.tokenProvider, 0);
        this.couponServiceProvider = new CouponServiceProvider(couponComponent.couponService, couponComponent.couponSettings, repositoryProviderFactory, couponComponent.shopIdProvider, couponComponent.shopInfoProvider);
        ds.c_2 resultHandlerHolder = ds.c_2.a(resultHandler);
        this.pointRepositoryProvider = ds.a_2.a(new PointRepositoryFactory(this.activity, this.couponServiceProvider, resultHandlerHolder));
        this.pointUseCaseProvider = ds.a_2.a(new CouponConfigProvider(this.pointRepositoryProvider, 1));
        this.pointViewModelProvider = ds.a_2.a(new CouponPointExchangeViewModelFactory(this.activity));
        this.pointApiProvider = ds.a_2.a(new PointApiFactory(this.activity));
    }
}
