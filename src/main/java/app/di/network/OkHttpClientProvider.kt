package app.di.network

import ds.Factory
import js.Provider2
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import x00.SetInstanceFactory
import yb.Preconditions
import java.io.File

class OkHttpClientProvider(
    @JvmField val networkModule: NetworkModule,
    @JvmField val loggingInterceptorProvider: Provider2<HttpLoggingInterceptor>,
    @JvmField val headerInterceptorProvider: Provider2<SetInstanceFactory>,
    @JvmField val cacheDirProvider: Provider2<File>,
) : Factory {
    override fun get(): Any {
        val interceptor = loggingInterceptorProvider.get()
        val headerInterceptor = this.headerInterceptorProvider.get()
        val file = cacheDirProvider.get()
        // Interceptors run in the order they are added, so the logging interceptor wraps the
        // header interceptor.
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor(headerInterceptor)
            .cache(Cache(file, (20 shl 10 shl 10).toLong()))
            .build()
        Preconditions.checkNotNull(client)
        return client
    }
}
