/*
 * Builds the header interceptor for outgoing requests from header names, each paired with a
 * suspend supplier of its value. Most values are fixed strings. The user agent includes the
 * device's Android release, and the language tag comes from the LocaleProvider obtained when get
 * runs.
 */
package app.di.network

import android.os.Build
import dagger.internal.Factory
import locale.LocaleProvider
import locale.LocaleProviderFactory
import javax.inject.Provider as Provider2
import interceptor.HeaderInterceptor

class HeaderMapProvider(
    @JvmField val networkModule: NetworkModule,
    localeProvider: LocaleProviderFactory,
) : Factory<Any> {
    @JvmField val localeProvider: Provider2<LocaleProvider> = localeProvider

    override fun get(): Any {
        // Only the provider instance is captured here; its locale is read each time the
        // Accept-Language supplier runs, not once at this point.
        val localeProvider = this.localeProvider.get()
        // Each header name is paired with a suspend supplier of its value.
        val elements = arrayOf(
            Pair(
                "Accept",
                suspend { "application/json" },
            ),
            Pair(
                "Content-Type",
                suspend { "application/json" },
            ),
            Pair(
                "Accept-Language",
                suspend { localeProvider.locale.toLanguageTag() },
            ),
            Pair(
                "User-Agent",
                suspend {
                    "Zendesk-SDK/%s Android/%s Variant/Messaging".format(
                        "0.3.0",
                        Build.VERSION.RELEASE,
                    )
                },
            ),
            Pair(
                "X-Zendesk-Client",
                suspend { "mobile/android/sdk/messaging" },
            ),
            Pair(
                "X-Zendesk-Client-Version",
                suspend { "0.3.0" },
            ),
        )
        // toSet keeps insertion order, so the set iterates the headers in the order listed above.
        val set = elements.toSet()
        return HeaderInterceptor(set)
    }
}
