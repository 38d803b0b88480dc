package rest

import dagger.internal.Factory
import javax.inject.Provider
import locale.LocaleProvider

/** Provides a new [HeaderFactory] for the locale the app shows at that moment. */
class HeaderFactoryProvider(
    val module: NetworkModule,
    val localeProvider: Provider<LocaleProvider>,
) : Factory<HeaderFactory> {
    override fun get(): HeaderFactory = HeaderFactory(localeProvider.get())
}
