/*
 * Exposes the base URL from the injected AppSettings as its own binding, which the Retrofit
 * provider consumes.
 */
package app.di.network

import dagger.internal.Factory
import dagger.internal.InstanceFactory
import javax.inject.Provider as Provider2
import ne.SettingsModule
import pz.AppSettings
import dagger.internal.Preconditions

class SettingsValueProvider(
    @JvmField val settingsModule: SettingsModule,
    settingsProvider: InstanceFactory<AppSettings>,
) : Factory<Any> {
    @JvmField val settingsProvider: Provider2<AppSettings> = settingsProvider

    override fun get(): Any {
        val settings = settingsProvider.get()
        val baseUrl = settings.baseUrl
        // A null base URL fails here with an exception instead of reaching Retrofit.
        Preconditions.checkNotNullFromProvides(baseUrl)
        return baseUrl
    }
}
