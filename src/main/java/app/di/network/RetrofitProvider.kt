/*
 * Builds Retrofit from the base URL, the OkHttpClient and the Moshi converter factory, each pulled
 * from its provider when get runs. The HelpCenterApi provider then creates its service from this
 * Retrofit.
 */
package app.di.network

import dagger.internal.Factory
import javax.inject.Provider as Provider2
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import dagger.internal.Preconditions

class RetrofitProvider(
    @JvmField val networkModule: NetworkModule,
    @JvmField val baseUrlProvider: Provider2<String>,
    @JvmField val okHttpClientProvider: Provider2<OkHttpClient>,
    @JvmField val moshiConverterFactoryProvider: Provider2<MoshiConverterFactory>,
) : Factory<Any> {
    override fun get(): Any {
        val baseUrl = baseUrlProvider.get()
        val okHttpClient = this.okHttpClientProvider.get()
        val moshiConverterFactory = moshiConverterFactoryProvider.get()
        // Retrofit.Builder throws if the base URL is not a valid HTTP URL or if its path does not
        // end in a slash, so the settings value must meet both.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(moshiConverterFactory)
            .build()
        Preconditions.checkNotNullFromProvides(retrofit)
        return retrofit
    }
}
