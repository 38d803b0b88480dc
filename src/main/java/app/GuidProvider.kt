package app

import app.activity.handlers.AppGlobals
import android.content.Context
import java.util.UUID

/**
 * The app's guid, the id the backend knows this install by: made once, and kept in the app's
 * preferences ("com.torlanix.app") under the given key, where the app's readers read it.
 */
class GuidProvider {
    fun getGUID(key: String): String {
        val prefs = AppGlobals.context.getSharedPreferences("com.torlanix.app", Context.MODE_PRIVATE)
        return prefs.getString(key, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(key, it).commit()
        }
    }
}
