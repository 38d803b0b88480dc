/*
 * Holds the locale's language tag and a logging interceptor, which OkHttpClientProvider reads when
 * it assembles the HTTP client.
 */
package rest

import locale.LocaleProvider
import okhttp3.logging.HttpLoggingInterceptor

class HeaderFactory(localeProvider: LocaleProvider) {
    val languageTag: String = localeProvider.locale.toLanguageTag()
    val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE
        redactHeader("Authorization")
    }
}
