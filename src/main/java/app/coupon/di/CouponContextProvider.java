/*
 * Dagger factory with two products chosen by the constructor's type code: 0 reads the application
 * Context from AppContainer, and any other code returns the DefaultValue singleton.
 */
package app.coupon.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import container.AppContainer;

import defaults.DefaultModule;
import defaults.DefaultValue;

public final class CouponContextProvider implements Factory {
    public final int type;
    public final Object source;

    public CouponContextProvider(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0: {
                ((StringIds) this.source).getClass();
                // The cast above ties code 0 to a StringIds source, so passing another module type
                // fails with ClassCastException. The Context is fetched anew on every call.
                Context context = AppContainer.getInstance().resourceProvider.getContext();
                Preconditions.checkNotNullFromProvides(context);
                return context;
            }
            default: {
                ((DefaultModule) this.source).getClass();
                DefaultValue value = DefaultValue.INSTANCE;
                Preconditions.checkNotNullFromProvides(value);
                return value;
            }
        }
    }
}
