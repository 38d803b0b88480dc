/*
 * Wires the point-exchange screen for one activity on top of a shared CouponComponent. A
 * CouponServiceProvider is assembled from the parent's helper, settings, token, shop id and shop
 * info providers. It is then fed, together with the activity and result handler, into a memoized
 * PointRepository. The use case, view model and point API providers are also memoized, so each
 * returns one instance per factory.
 */
package app.coupon.di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;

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

import app.rx.ResultHandler;

public final class CouponPointExchangeFactory {
    public final Factory activity;
    public final CouponServiceProvider couponServiceProvider;
    public final Provider<PointRepository> pointRepositoryProvider;
    public final Provider<PointUseCase> pointUseCaseProvider;
    public final Provider<CouponPointExchangeViewModel> pointViewModelProvider;
    public final Provider<WalletHostProvider> pointApiProvider;

    public CouponPointExchangeFactory(CouponComponent couponComponent, CouponPointExchangeListActivity couponPointExchangeListActivity, ResultHandler resultHandler) {
        this.activity = InstanceFactory.create(couponPointExchangeListActivity);
        RepositoryProviderFactory repositoryProviderFactory = new RepositoryProviderFactory(couponComponent.tokenProvider, 0);
        this.couponServiceProvider = new CouponServiceProvider(couponComponent.couponService, couponComponent.couponSettings, repositoryProviderFactory, couponComponent.shopIdProvider, couponComponent.shopInfoProvider);
        Factory resultHandlerHolder = InstanceFactory.create(resultHandler);
        this.pointRepositoryProvider = DoubleCheck.provider(new PointRepositoryFactory(this.activity, this.couponServiceProvider, resultHandlerHolder));
        // Type 1 makes CouponConfigProvider build a PointUseCase from pointRepositoryProvider.
        // Because that provider is memoized, the use case holds the same repository as everything
        // else here. The repository field must be assigned before this line, or null would be
        // captured.
        this.pointUseCaseProvider = DoubleCheck.provider(new CouponConfigProvider(this.pointRepositoryProvider, 1));
        this.pointViewModelProvider = DoubleCheck.provider(new CouponPointExchangeViewModelFactory(this.activity));
        this.pointApiProvider = DoubleCheck.provider(new PointApiFactory(this.activity));
    }
}
