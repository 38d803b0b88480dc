package app.activity.handlers

import android.content.Context

/** The app's own preferences ("com.torlanix.app"). */
class AppPreferences {
    private val prefs = AppGlobals.context.getSharedPreferences("com.torlanix.app", Context.MODE_PRIVATE)

    /** An empty string when the key is unset. */
    fun getString(key: String): String = prefs.getString(key, null) ?: ""

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
