/*
 * Opens the app-private preferences file "com.torlanix.shop.prefs" and exposes it unchanged.
 */
package storage

import android.content.Context
import android.content.SharedPreferences

/** The shop's preferences (CRM code, …). */
class SharedPrefsHelper(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("com.torlanix.shop.prefs", Context.MODE_PRIVATE)
}
