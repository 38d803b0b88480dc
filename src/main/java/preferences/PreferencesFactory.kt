/*
 * Opens the app-wide private preferences file; the framework returns the same SharedPreferences
 * object for a given name within a process.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

object PreferencesFactory {
    /** The app's preferences ("com.torlanix.app"). */
    @JvmStatic
    fun create(context: Context): SharedPreferences = context.getSharedPreferences("com.torlanix.app", Context.MODE_PRIVATE)
}
