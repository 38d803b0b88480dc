/*
 * Assembles a Retrofit instance from a base URL, the OkHttp client and the Moshi converter
 * factory. Each get() call asks every provider once and builds a new Retrofit.
 */
package rest

import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import dagger.internal.Preconditions

class RetrofitProvider(
    val module: NetworkModule,
    val baseUrlProvider: Provider<String>,
    val okHttpClientProvider: Provider<OkHttpClient>,
    val moshiConverterFactoryProvider: Provider<MoshiConverterFactory>,
) : Factory<Retrofit> {
    override fun get(): Retrofit {
        val baseUrl = baseUrlProvider.get()
        val okHttpClient = okHttpClientProvider.get()
        val moshiConverterFactory = moshiConverterFactoryProvider.get()
        // Retrofit's builder throws if the base URL is not a valid HTTP URL or if its path lacks a
        // trailing slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(moshiConverterFactory)
            .build()
        Preconditions.checkNotNullFromProvides(retrofit)
        return retrofit
    }
}
