package common

import android.app.Activity
import java.util.Locale
import preference.PreferenceProvider

/** Applies the language the member chose in the app to a screen. */
object LanguageUtilV2 {
    /**
     * Sets the screen's locale to the chosen language; the callback runs only when that changed
     * it. Without a choice, the device language stays.
     */
    @JvmStatic
    fun changeLanguageConfiguration(activity: Activity, callback: () -> Unit) {
        val tag = PreferenceProvider.get(activity).getString("com.torlanix.language", null) ?: return
        val locale = Locale.forLanguageTag(tag)
        val config = activity.resources.configuration
        if (config.locales[0] == locale) return
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
        callback()
    }
}
