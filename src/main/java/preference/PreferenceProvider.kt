/*
 * Opens the file named after the package plus _preferences, the same name the framework's default
 * shared preferences use.
 */
package preference

import android.content.Context
import android.content.SharedPreferences

/** The app's default preference store. */
object PreferenceProvider {
    @JvmStatic
    fun get(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
