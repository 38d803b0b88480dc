package locale

import android.content.Context
import java.util.Locale

/** The locale the app shows now (the first of the configuration's locales). */
class LocaleProvider(private val context: Context) {
    val locale: Locale
        get() = context.resources.configuration.locales[0]
}
