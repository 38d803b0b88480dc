/*
 * Dagger factory that assembles a CouponService from five sources: a CouponHelper, ECouponPrefs,
 * an ECouponStatusRepository, an Integer page size and a ShopInfo. Each get call resolves all five
 * providers in that order and constructs a new service.
 */
package app.coupon.repo;

import com.torlanix.module.coupon.service.CouponHelper;
import com.torlanix.module.coupon.service.CouponService;

import app.activity.handlers.ShopInfo;

import javax.inject.Provider;

import promotionprefs.ECouponPrefs;

import dagger.internal.Factory;

public final class CouponServiceProvider implements Factory {

    public final Provider<CouponHelper> couponServiceProvider;
    public final Provider<ECouponPrefs> couponRepoProvider;
    public final Provider<ECouponStatusRepository> memberRepoProvider;
    public final Provider<Integer> pageSizeProvider;
    public final Provider<ShopInfo> apiProvider;

    /**
     * The third argument is a concrete RepositoryProviderFactory, whose get yields an
     * ECouponStatusRepository only when that factory was built with index 0. The raw providers are
     * cast when read.
     */
    public CouponServiceProvider(Provider provider2, Provider provider22, RepositoryProviderFactory repositoryProviderFactory, Provider provider23, Provider provider24) {
        this.couponServiceProvider = provider2;
        this.couponRepoProvider = provider22;
        this.memberRepoProvider = repositoryProviderFactory;
        this.pageSizeProvider = provider23;
        this.apiProvider = provider24;
    }

    @Override
    public final Object get() {
        CouponHelper couponHelper = (CouponHelper) this.couponServiceProvider.get();
        ECouponPrefs couponService = (ECouponPrefs) this.couponRepoProvider.get();
        ECouponStatusRepository couponRepo = (ECouponStatusRepository) this.memberRepoProvider.get();
        // Unboxing fails with a NullPointerException if the page-size provider returns null. Any
        // other Integer is passed through unchanged.
        int iIntValue = ((Integer) this.pageSizeProvider.get()).intValue();
        ShopInfo apiService = (ShopInfo) this.apiProvider.get();
        return new CouponService(couponHelper, couponService, couponRepo, iIntValue, apiService);
    }
}
