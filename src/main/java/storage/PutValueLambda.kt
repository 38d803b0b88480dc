/*
 * Applies one value to a SharedPreferences editor under a key, choosing the typed put call from
 * the value's runtime type. Null removes the key, and any other type leaves the editor unchanged.
 */
package storage

import android.content.SharedPreferences
import logging.Logger

class PutValueLambda(private val value: Any?, private val key: String) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        when (val value = value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> {
                // Unsupported type: only the verbose log level is read; nothing is logged
                Logger.level
                Logger.Level.VERBOSE
            }
        }
    }
}
