/*
 * Dagger factory whose fixed index chooses what to build from an injected Context. Index 0 yields
 * a SharedPrefsHolder, and any other index yields a LocationHelper backed by a new LocationStore.
 */
package app.coupon.repo;

import android.content.Context;

import dagger.internal.Factory;

import storage.LocationStore;

import javax.inject.Provider;

import services.LocationHelper;

public final class DependencyProviderFactory implements Factory {

    public final int index;

    public final Provider contextProvider;

    public DependencyProviderFactory(Provider contextProvider, int index) {
        this.index = index;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        int index = this.index;
        Provider contextProvider = this.contextProvider;
        switch (index) {
            case 0:
                Context context = (Context) contextProvider.get();
                return new SharedPrefsHolder(context);
            default:
                // The same Context goes to both the store and the helper. Each call creates a new
                // LocationStore, so no store is shared between helpers.
                Context context2 = (Context) contextProvider.get();
                LocationStore locationStore = new LocationStore(context2);
                return new LocationHelper(locationStore, context2);
        }
    }
}
