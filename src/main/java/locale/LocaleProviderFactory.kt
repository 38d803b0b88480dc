package locale

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

/** Provides a [LocaleProvider] over the context of [contextProvider]. */
class LocaleProviderFactory(
    private val contextProvider: Provider<Context>,
) : Factory<LocaleProvider> {
    override fun get(): LocaleProvider = LocaleProvider(contextProvider.get())
}
