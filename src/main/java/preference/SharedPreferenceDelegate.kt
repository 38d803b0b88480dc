/*
 * Property delegate backing a Boolean with a SharedPreferences key; the delegate caches nothing
 * and reads the store on every get.
 */
package preference

import android.content.SharedPreferences
import kotlin.reflect.KProperty

/** A Boolean property kept in [prefs] under [key]. */
class SharedPreferenceDelegate(
    private val prefs: SharedPreferences,
    private val key: String,
    private val defaultValue: Boolean,
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = prefs.getBoolean(key, defaultValue)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        // apply updates the in-memory store at once and writes to disk in the background, so the
        // next get already returns value.
        prefs.edit().putBoolean(key, value).apply()
    }
}
