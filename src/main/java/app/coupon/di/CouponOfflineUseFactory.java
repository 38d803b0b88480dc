package app.coupon.di;

import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData;

import app.coupon.repo.DependencyProviderFactory;
import app.coupon.repo.RepositoryProviderFactory;

import offline.OfflineRepository;
import offline.OfflineUseCase;
import offline.OfflineViewModel;

public final class CouponOfflineUseFactory {
    public final ds.c_2 activityInfoHolder;
    public final ds.c_2 displayDataHolder;
    public final js.a_2<OfflineUseCase> offlineViewModelProvider;
    public final js.a_2<OfflineRepository> offlineRepositoryProvider;
    public final OfflineViewModel useCaseModule;

    /**
     * Display data is optional: null maps to ds.c_2.b instead of going through ds.c_2.a like
     * activityInfo. Both factories use type 1 over moduleProvider. The view model is built last
     * because it takes all four holders and providers.
     */
    public CouponOfflineUseFactory(CouponComponent couponComponent, CouponOfflineUseActivityInfo couponOfflineUseActivityInfo, CouponOfflineUseDisplayData couponOfflineUseDisplayData) {
        this.activityInfoHolder = ds.c_2.a(couponOfflineUseActivityInfo);
        this.displayDataHolder = couponOfflineUseDisplayData == null ? ds.c_2.b : new ds.c_2<>(couponOfflineUseDisplayData);
        this.offlineViewModelProvider = ds.a_2.a(new DependencyProviderFactory(couponComponent.moduleProvider, 1));
        this.offlineRepositoryProvider = ds.a_2.a(new RepositoryProviderFactory(couponComponent.moduleProvider, 1));
        this.useCaseModule = new OfflineViewModel(this.activityInfoHolder, this.displayDataHolder, this.offlineViewModelProvider, this.offlineRepositoryProvider);
    }
}
