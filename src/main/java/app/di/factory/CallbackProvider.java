/*
 * Factory that creates a new CallbackHandler on each get call, passing it the ZendeskSettingsStore
 * supplied by its provider.
 */
package app.di.factory;

import inject.Factory;

import provider.Provider2;

public final class CallbackProvider implements Factory {
    public final Provider2<ZendeskSettingsStore> provider;

    public CallbackProvider(Provider2<ZendeskSettingsStore> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        ZendeskSettingsStore settingsStore = this.provider.get();
        return new CallbackHandler(settingsStore);
    }
}
