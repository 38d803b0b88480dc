/*
 * A Dagger factory that builds ECouponPrefs from whatever context its provider supplies.
 */
package app.coupon.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import promotionprefs.ECouponPrefs;

/** The e-coupon preferences on the app's context; type 0, the one kind the graph asks. */
public final class SubTitleScopeUpdate implements Factory<ECouponPrefs> {
    public final StringIds module;
    public final Provider<Context> contextProvider;
    public final int type;

    public SubTitleScopeUpdate(StringIds module, Provider<Context> contextProvider, int type) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.type = type;
    }

    @Override
    public ECouponPrefs get() {
        // Throws NullPointerException when the module is null, before any context is fetched.
        this.module.getClass();
        // No caching: every get() asks the provider again and returns a new instance.
        return new ECouponPrefs(this.contextProvider.get());
    }
}
