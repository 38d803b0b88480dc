/*
 * Dagger factory that answers every get() with the shared MigrationPreferences instance rather
 * than building a new object.
 */
package app.coupon.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.activity.handlers.MigrationPreferences;

public final class CouponBaseUrlProvider implements Factory {
    public final StringIds module;

    public CouponBaseUrlProvider(StringIds module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // Calling getClass() on the module throws a NullPointerException when the component was
        // built without one.
        this.module.getClass();
        MigrationPreferences preferences = MigrationPreferences.getInstance();
        Preconditions.checkNotNullFromProvides(preferences);
        return preferences;
    }
}
