/*
 * Builds the OkHttpClient that RetrofitProvider uses. It gets a HeaderFactory, pairs each fixed
 * request header name with a suspend lambda that yields its value, passes that set to
 * HeaderInterceptor, and then adds the header factory's logging interceptor after it.
 */
package rest

import android.os.Build
import dagger.internal.Factory
import interceptor.HeaderInterceptor
import javax.inject.Provider
import okhttp3.OkHttpClient
import dagger.internal.Preconditions

class OkHttpClientProvider(
    val module: NetworkModule,
    headerFactoryProvider: HeaderFactoryProvider,
) : Factory<OkHttpClient> {
    val headerFactoryProvider: Provider<HeaderFactory> = headerFactoryProvider

    override fun get(): OkHttpClient {
        val headerFactory = headerFactoryProvider.get()
        val builder = OkHttpClient.Builder()
        // Values are wrapped in suspend lambdas rather than stored as plain strings.
        // Accept-Language returns the tag that HeaderFactory captured when it was built, for
        // example "en-US".
        val acceptHeader = "Accept" to suspend {
            "application/json"
        }
        val headers = setOf(
            acceptHeader,
            "Content-Type" to suspend {
                "application/json"
            },
            "Accept-Language" to suspend {
                headerFactory.languageTag
            },
            "User-Agent" to suspend {
                "Zendesk-SDK/%s Android/%s Variant/Messaging"
                    .format("2.21.0", Build.VERSION.RELEASE)
            },
            "X-Zendesk-Client" to suspend {
                "mobile/android/sdk/messaging"
            },
            "X-Zendesk-Client-Version" to suspend {
                "2.21.0"
            },
        )
        val interceptor = HeaderInterceptor(headers)
        val headerInterceptor = interceptor
        headerInterceptor.apply {
            builder.addInterceptor(this)
        }
        headerFactory.apply {
            // This is added after the header interceptor, so OkHttp runs logging later in the
            // application interceptor chain.
            builder.addInterceptor(loggingInterceptor)
        }
        val client = builder.build()
        Preconditions.checkNotNullFromProvides(client)
        return client
    }
}
