/*
 * Wraps the private com.torlanix.adultcensor preferences file. getInstance builds a new wrapper on
 * each call, using the application context so no activity is held.
 */
package preference

import android.content.Context
import android.content.SharedPreferences

/** The shop's adult-censor setting, saved from its app settings. */
class AdultCensorPreferences private constructor(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("com.torlanix.adultcensor", Context.MODE_PRIVATE)

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = AdultCensorPreferences(context.applicationContext)
    }
}
