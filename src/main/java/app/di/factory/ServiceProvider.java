/*
 * Factory that builds a ZendeskSettingsStore from three providers: a SettingsApi, a LocalStore and
 * a ZendeskComponentConfig. Each get call resolves all three and constructs a new store. That
 * store type is what CallbackProvider's provider supplies to CallbackHandler.
 */
package app.di.factory;

import config.ZendeskComponentConfig;

import inject.Factory;

import provider.Provider2;

import storage.LocalStore;

import zendesk.android.settings.internal.SettingsApi;

public final class ServiceProvider implements Factory {

    public final Provider2<SettingsApi> settingsApiProvider;

    public final Provider2<LocalStore> localStoreProvider;

    public final Provider2<ZendeskComponentConfig> configProvider;

    /**
     * Parameters map to fields by position: the first fills the settings API provider, the second
     * the local store provider, and the third the config provider.
     */
    public ServiceProvider(Provider2<SettingsApi> taskApiProvider, Provider2<LocalStore> taskLocalDataSourceProvider, Provider2<ZendeskComponentConfig> configProvider) {
        this.settingsApiProvider = taskApiProvider;
        this.localStoreProvider = taskLocalDataSourceProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        SettingsApi settingsApi = this.settingsApiProvider.get();
        LocalStore localStore = this.localStoreProvider.get();
        ZendeskComponentConfig config = this.configProvider.get();
        return new ZendeskSettingsStore(settingsApi, localStore, config);
    }
}
