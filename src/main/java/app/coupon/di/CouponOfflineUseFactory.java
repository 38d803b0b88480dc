/*
 * Assembles the offline coupon-use objects from the activity info, optional display data and the
 * parent's Context provider. Two memoized helpers are built from that Context with type code 1.
 * All four providers go into one OfflineViewModel, created when this factory is constructed.
 */
package app.coupon.di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;

import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData;

import app.coupon.repo.DependencyProviderFactory;
import app.coupon.repo.RepositoryProviderFactory;

import services.ConnectionManager;
import services.LocationHelper;
import offline.OfflineViewModel;

public final class CouponOfflineUseFactory {
    public final Factory activityInfoHolder;
    public final Factory displayDataHolder;
    public final Provider<LocationHelper> offlineViewModelProvider;
    public final Provider<ConnectionManager> offlineRepositoryProvider;
    public final OfflineViewModel useCaseModule;

    public CouponOfflineUseFactory(CouponComponent couponComponent, CouponOfflineUseActivityInfo couponOfflineUseActivityInfo, CouponOfflineUseDisplayData couponOfflineUseDisplayData) {
        // Activity info must be non-null because InstanceFactory.create rejects null. Display data
        // goes through createNullable, so it may be absent.
        this.activityInfoHolder = InstanceFactory.create(couponOfflineUseActivityInfo);
        this.displayDataHolder = InstanceFactory.createNullable(couponOfflineUseDisplayData);
        this.offlineViewModelProvider = DoubleCheck.provider(new DependencyProviderFactory(couponComponent.moduleProvider, 1));
        this.offlineRepositoryProvider = DoubleCheck.provider(new RepositoryProviderFactory(couponComponent.moduleProvider, 1));
        this.useCaseModule = new OfflineViewModel(this.activityInfoHolder, this.displayDataHolder, this.offlineViewModelProvider, this.offlineRepositoryProvider);
    }
}
