/*
 * Builds a new LogTimestampFormatter on each get from the bound Context, a Locale and a boolean
 * flag; ContextServiceFactory can pass the result into each log entry mapper.
 */
package conversationslist2;

import android.content.Context;

import java.util.Locale;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LocaleConfigFactory implements Factory {

    public final Provider<Context> contextProvider;

    public final Provider<Locale> localeProvider;

    public final Provider<Boolean> booleanProvider;

    public LocaleConfigFactory(InstanceFactory contextProvider, Provider localeProvider, Provider booleanProvider) {
        this.contextProvider = contextProvider;
        this.localeProvider = localeProvider;
        this.booleanProvider = booleanProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        Locale locale = localeProvider.get();
        // Unboxing means a null Boolean from the provider throws NullPointerException here.
        boolean booleanValue = booleanProvider.get().booleanValue();
        return new LogTimestampFormatter(context, locale, booleanValue);
    }
}
