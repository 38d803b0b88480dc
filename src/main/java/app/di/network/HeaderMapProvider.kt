package app.di.network

import android.os.Build
import ds.Factory
import fz.LocaleProvider
import fz.LocaleProviderFactory
import js.Provider2
import x00.SetInstanceFactory

class HeaderMapProvider(
    @JvmField val networkModule: NetworkModule,
    localeProvider: LocaleProviderFactory,
) : Factory {
    @JvmField val localeProvider: Provider2<LocaleProvider> = localeProvider

    override fun get(): Any {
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
                suspend { localeProvider.get().toLanguageTag() },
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
        // Each lambda is a distinct object, so no pair is dropped, and insertion order is kept.
        val set = elements.toSet()
        return SetInstanceFactory(set)
    }
}
