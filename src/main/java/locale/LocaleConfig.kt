package locale

import android.content.Context

/** The language the app shows. */
class LocaleConfig(private val context: Context) {
    fun currentLanguageTag(): String = context.resources.configuration.locales[0].toLanguageTag()
}
