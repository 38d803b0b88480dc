/*
 * Assembles the OkHttpClient from three injected parts: the logging interceptor, the header
 * interceptor and the cache directory. Application interceptors run in the order they are added,
 * so logging comes ahead of the header interceptor in the chain.
 */
package app.di.network

import dagger.internal.Factory
import javax.inject.Provider as Provider2
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import interceptor.HeaderInterceptor
import dagger.internal.Preconditions
import java.io.File

class OkHttpClientProvider(
    @JvmField val networkModule: NetworkModule,
    @JvmField val loggingInterceptorProvider: Provider2<HttpLoggingInterceptor>,
    @JvmField val headerInterceptorProvider: Provider2<HeaderInterceptor>,
    @JvmField val cacheDirProvider: Provider2<File>,
) : Factory<Any> {
    override fun get(): Any {
        val interceptor = loggingInterceptorProvider.get()
        val headerInterceptor = this.headerInterceptorProvider.get()
        val file = cacheDirProvider.get()
        // The cache size is 20 shl 10 shl 10 = 20 × 1024 × 1024 = 20,971,520 bytes (20 MiB),
        // stored under the File from the cache-directory provider.
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor(headerInterceptor)
            .cache(Cache(file, (20 shl 10 shl 10).toLong()))
            .build()
        Preconditions.checkNotNullFromProvides(client)
        return client
    }
}
