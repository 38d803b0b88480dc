package app

import app.activity.handlers.AppGlobals
import android.content.Context
import java.util.UUID

/** The device's id for the backend: made once, kept in the app's preferences under the given key. */
class GuidProvider {
    fun getGUID(key: String): String {
        val prefs = AppGlobals.context.getSharedPreferences("com.torlanix.guid", Context.MODE_PRIVATE)
        return prefs.getString(key, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(key, it).apply()
        }
    }
}
