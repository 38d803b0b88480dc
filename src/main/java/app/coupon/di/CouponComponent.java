package app.coupon.di;

import app.activity.handlers.MigrationPreferences;
import app.activity.handlers.ShopInfo;
import app.coupon.repo.CouponPresenterContract;
import app.coupon.repo.CouponServiceFactory;
import app.coupon.repo.CouponSession;
import app.coupon.repo.DependencyProviderFactory;
import app.coupon.repo.SharedPrefsHolder;

import com.torlanix.module.coupon.service.CouponHelper;

import prefs.ECouponPrefs;

/**
 * Root of the coupon graph, shared by the list, fragment, history, offline, point and product
 * factories.
 */
public final class CouponComponent implements CouponInjector {
    public final CouponComponent component = this;
    public final StringIds module;
    public final js.a_2<MigrationPreferences> dataManager;
    public final CouponContextProvider moduleProvider;
    public final js.a_2<ECouponPrefs> couponSettings;
    public final js.a_2<CouponHelper> couponService;
    public final js.a_2<String> tokenProvider;
    public final js.a_2<Integer> shopIdProvider;
    public final js.a_2<ShopInfo> shopInfoProvider;
    public final js.a_2<CouponSession> sessionProvider;
    public final js.a_2<SharedPrefsHolder> sharedPrefsProvider;
    public final js.a_2<CouponPresenterContract> presenterProvider;

    /**
     * Order matters. Fields read through this. before assignment are null, so moduleProvider must
     * precede couponSettings and sharedPrefsProvider, and dataManager plus couponSettings must
     * precede couponService. moduleProvider is kept as a plain CouponContextProvider, not passed
     * through ds.a_2.a like the others.
     */
    public CouponComponent(StringIds module) {
        this.module = module;
        this.dataManager = ds.a_2.a(new CouponBaseUrlProvider(module));
        this.moduleProvider = new CouponContextProvider(module, 0);
        this.couponSettings = ds.a_2.a(new SubTitleScopeUpdate(module, this.moduleProvider, 0));
        this.couponService = ds.a_2.a(new CouponServiceFactory(this.dataManager, this.couponSettings));
        this.tokenProvider = ds.a_2.a(new CouponTokenProvider(module));
        this.shopIdProvider = ds.a_2.a(new CouponConfigProvider(module, 0));
        this.shopInfoProvider = ds.a_2.a(new CouponProviderSwitch(module, 0));
        this.sessionProvider = ds.a_2.a(new CouponSessionProvider(module));
        this.sharedPrefsProvider = ds.a_2.a(new DependencyProviderFactory(this.moduleProvider, 0));
        this.presenterProvider = ds.a_2.a(new CouponPresenterProvider(module));
    }
}
