package app.lorlavex

import java.util.Locale

/** The device's locale at the time of the call. */
class LocaleProvider {
    fun currentLocale(): Locale = Locale.getDefault()
}
