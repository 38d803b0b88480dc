package preference

import android.content.Context

/** A locale set by hand (language and country), used in place of the shop's when enabled. */
class CustomLocalePreference(context: Context) {
    private val prefs = context.getSharedPreferences("custom_locale", Context.MODE_PRIVATE)

    var isEnabled: Boolean
        get() = prefs.getBoolean("enabled", false)
        set(value) = prefs.edit().putBoolean("enabled", value).apply()

    var language: String
        get() = prefs.getString("language", "") ?: ""
        set(value) = prefs.edit().putString("language", value).apply()

    var country: String
        get() = prefs.getString("country", "") ?: ""
        set(value) = prefs.edit().putString("country", value).apply()
}
