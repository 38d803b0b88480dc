package app.di.network

import ds.Factory
import js.Provider2
import retrofit2.converter.moshi.MoshiConverterFactory
import ur.Moshi
import yb.Preconditions

class MoshiConverterFactoryProvider(
    @JvmField val networkModule: NetworkModule,
    @JvmField val moshiProvider: Provider2<Moshi>,
) : Factory {
    override fun get(): Any {
        val moshi = moshiProvider.get()
        // Request and response bodies use this Moshi, including its LocalDateTime adapter.
        val factory = MoshiConverterFactory.create(moshi)
        Preconditions.checkNotNull(factory)
        return factory
    }
}
