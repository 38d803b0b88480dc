package rest

import com.squareup.moshi.Moshi
import ds.b_2
import js.a_2
import retrofit2.converter.moshi.MoshiConverterFactory
import yb.e_2

class MoshiConverterFactoryProvider(
    val module: NetworkModule,
    val moshiProvider: a_2<Moshi>,
) : b_2<MoshiConverterFactory> {
    /**
     * Each call fetches Moshi again and builds a new converter factory; nothing here caches it.
     */
    override fun get(): MoshiConverterFactory {
        val moshi = moshiProvider.get()
        val factory = MoshiConverterFactory.create(moshi)
        e_2.c(factory)
        return factory
    }
}
