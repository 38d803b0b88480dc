/*
 * Wraps the injected Moshi in a Retrofit converter factory, so request and response bodies are
 * converted with the adapters registered on that Moshi.
 */
package app.di.network

import dagger.internal.Factory
import javax.inject.Provider as Provider2
import retrofit2.converter.moshi.MoshiConverterFactory
import com.squareup.moshi.Moshi
import dagger.internal.Preconditions

class MoshiConverterFactoryProvider(
    @JvmField val networkModule: NetworkModule,
    @JvmField val moshiProvider: Provider2<Moshi>,
) : Factory<Any> {
    override fun get(): Any {
        val moshi = moshiProvider.get()
        val factory = MoshiConverterFactory.create(moshi)
        // Fails with an exception rather than handing Dagger a null.
        Preconditions.checkNotNullFromProvides(factory)
        return factory
    }
}
