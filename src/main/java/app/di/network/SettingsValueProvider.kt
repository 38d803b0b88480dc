package app.di.network

import ds.Factory
import ds.ValueFactory
import js.Provider2
import ne.SettingsModule
import pz.AppSettings
import yb.Preconditions

class SettingsValueProvider(
    @JvmField val settingsModule: SettingsModule,
    settingsProvider: ValueFactory,
) : Factory {
    @JvmField val settingsProvider: Provider2<AppSettings> = settingsProvider

    override fun get(): Any {
        val settings = settingsProvider.get()
        val baseUrl = settings.baseUrl
        // Throws here when the settings have no base URL, so injection fails before any Retrofit
        // call is made.
        Preconditions.checkNotNull(baseUrl)
        return baseUrl
    }
}
