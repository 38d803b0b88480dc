/*
 * Builds the coupon feature's shared object graph once, in the constructor, from a single
 * StringIds module. Every provider field except moduleProvider is wrapped in DoubleCheck, so each
 * yields one lazily created instance for the life of this component. moduleProvider is left
 * unwrapped and looks up the Context again on each get(). Screen-level factories in this package
 * receive a CouponComponent and draw on these fields to build their own graphs.
 */
package app.coupon.di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import app.activity.handlers.MigrationPreferences;
import app.activity.handlers.ShopInfo;
import app.coupon.repo.CouponPresenterContract;
import app.coupon.repo.CouponServiceFactory;
import app.coupon.repo.CouponSession;
import app.coupon.repo.DependencyProviderFactory;
import app.coupon.repo.SharedPrefsHolder;

import com.torlanix.module.coupon.service.CouponHelper;

import promotionprefs.ECouponPrefs;

public final class CouponComponent implements CouponInjector {
    public final CouponComponent component = this;
    public final StringIds module;
    public final Provider<MigrationPreferences> dataManager;
    public final CouponContextProvider moduleProvider;
    public final Provider<ECouponPrefs> couponSettings;
    public final Provider<CouponHelper> couponService;
    public final Provider<String> tokenProvider;
    public final Provider<Integer> shopIdProvider;
    public final Provider<ShopInfo> shopInfoProvider;
    public final Provider<CouponSession> sessionProvider;
    public final Provider<SharedPrefsHolder> sharedPrefsProvider;
    public final Provider<CouponPresenterContract> presenterProvider;

    public CouponComponent(StringIds module) {
        this.module = module;
        this.dataManager = DoubleCheck.provider(new CouponBaseUrlProvider(module));
        this.moduleProvider = new CouponContextProvider(module, 0);
        this.couponSettings = DoubleCheck.provider(new SubTitleScopeUpdate(module, this.moduleProvider, 0));
        // couponService captures dataManager and couponSettings as they stand at this point, so
        // both must be assigned above it. Likewise couponSettings and sharedPrefsProvider capture
        // moduleProvider. Moving any of these lines earlier would hand a null provider to its
        // factory.
        this.couponService = DoubleCheck.provider(new CouponServiceFactory(this.dataManager, this.couponSettings));
        this.tokenProvider = DoubleCheck.provider(new CouponTokenProvider(module));
        this.shopIdProvider = DoubleCheck.provider(new CouponConfigProvider(module, 0));
        this.shopInfoProvider = DoubleCheck.provider(new CouponProviderSwitch(module, 0));
        this.sessionProvider = DoubleCheck.provider(new CouponSessionProvider(module));
        this.sharedPrefsProvider = DoubleCheck.provider(new DependencyProviderFactory(this.moduleProvider, 0));
        this.presenterProvider = DoubleCheck.provider(new CouponPresenterProvider(module));
    }
}
