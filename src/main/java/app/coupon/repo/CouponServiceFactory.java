/*
 * Dagger factory that builds a new CouponHelper on every get call, using a MigrationPreferences
 * and an ECouponPrefs taken from its two injected providers.
 */
package app.coupon.repo;

import app.activity.handlers.MigrationPreferences;

import com.torlanix.module.coupon.service.CouponHelper;

import promotionprefs.ECouponPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponServiceFactory implements Factory {

    public final Provider<MigrationPreferences> apiProvider;

    public final Provider<ECouponPrefs> repoProvider;

    public CouponServiceFactory(Provider<MigrationPreferences> apiProvider, Provider<ECouponPrefs> repoProvider) {
        this.apiProvider = apiProvider;
        this.repoProvider = repoProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached here, so each call asks both providers again and returns a fresh
        // helper around whatever they supply.
        MigrationPreferences migrationPreferences = (MigrationPreferences) this.apiProvider.get();
        ECouponPrefs eCouponPrefs = (ECouponPrefs) this.repoProvider.get();
        return new CouponHelper(migrationPreferences, eCouponPrefs);
    }
}
