package app.coupon.repo;

import com.torlanix.module.coupon.service.CouponHelper;
import com.torlanix.module.coupon.service.CouponService;

import app.activity.handlers.ApiService;

import provider.Provider2;

import couponprefs.ECouponPrefs;

import inject.Factory;

public final class CouponServiceProvider implements Factory {

    public final Provider2<CouponHelper> couponServiceProvider;
    public final Provider2<ECouponPrefs> couponRepoProvider;
    public final Provider2<ECouponStatusRepository> memberRepoProvider;
    public final Provider2<Integer> pageSizeProvider;
    public final Provider2<ApiService> apiProvider;

    /**
     * Argument order matters. The raw providers are stored unchecked, so a mismatched one fails
     * only later in get, with ClassCastException.
     */
    public CouponServiceProvider(Provider2 provider2, Provider2 provider22, RepositoryProviderFactory repositoryProviderFactory, Provider2 provider23, Provider2 provider24) {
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
        // A null page size throws NullPointerException on unboxing.
        int iIntValue = ((Integer) this.pageSizeProvider.get()).intValue();
        ApiService apiService = (ApiService) this.apiProvider.get();
        // Builds a new CouponService on each call. Arguments go in the order helper, prefs, status
        // repository, page size, API.
        return new CouponService(couponHelper, couponService, couponRepo, iIntValue, apiService);
    }
}
