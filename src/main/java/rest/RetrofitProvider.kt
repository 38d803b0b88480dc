package rest

import ds.b_2
import js.a_2
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import yb.e_2

class RetrofitProvider(
    val module: NetworkModule,
    val baseUrlProvider: a_2<String>,
    val okHttpClientProvider: a_2<OkHttpClient>,
    val moshiConverterFactoryProvider: a_2<MoshiConverterFactory>,
) : b_2<Retrofit> {
    /**
     * Each call fetches every dependency again.
     */
    override fun get(): Retrofit {
        val baseUrl = baseUrlProvider.get()
        val okHttpClient = okHttpClientProvider.get()
        val moshiConverterFactory = moshiConverterFactoryProvider.get()
        // Retrofit rejects a base URL that does not parse or whose path does not end in a slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(moshiConverterFactory)
            .build()
        e_2.c(retrofit)
        return retrofit
    }
}
