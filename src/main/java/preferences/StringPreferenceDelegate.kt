/*
 * Property delegate that keeps a String in SharedPreferences, reading on each access and writing
 * with apply.
 */
package preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A String property kept in [prefs] under [key], [default] while unset. */
class StringPreferenceDelegate(
    private val prefs: SharedPreferences,
    private val key: String,
    private val default: String,
) : ReadWriteProperty<Any?, String> {
    /**
     * getString is declared nullable even with a default, so the elvis turns a null result into
     * default as well.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): String = prefs.getString(key, default) ?: default

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        // With apply, the new value is visible to reads at once, while the disk write finishes
        // later.
        prefs.edit().putString(key, value).apply()
    }
}
