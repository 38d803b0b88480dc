/*
 * Factory that wraps the Moshi instance from its provider in a Retrofit converter factory, which
 * RetrofitProvider then uses for JSON bodies.
 */
package rest

import com.squareup.moshi.Moshi
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.converter.moshi.MoshiConverterFactory
import dagger.internal.Preconditions

class MoshiConverterFactoryProvider(
    val module: NetworkModule,
    val moshiProvider: Provider<Moshi>,
) : Factory<MoshiConverterFactory> {
    override fun get(): MoshiConverterFactory {
        val moshi = moshiProvider.get()
        val factory = MoshiConverterFactory.create(moshi)
        // Throws if the factory is null.
        Preconditions.checkNotNullFromProvides(factory)
        return factory
    }
}
