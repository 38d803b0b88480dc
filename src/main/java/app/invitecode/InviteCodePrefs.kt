/*
 * Holds one boolean, isMGOEnabled, stored through SharedPreferenceDelegate in a private
 * preferences file.
 */
package app.invitecode

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import preference.SharedPreferenceDelegate

@StabilityInferred(parameters = 0)
class InviteCodePrefs(context: Context) {
    var isMGOEnabled: Boolean by run<SharedPreferenceDelegate> {
        val prefs: SharedPreferences by lazy {
            context.getSharedPreferences("com.torlanix.invitecode.InviteCodeSharedPrefs", Context.MODE_PRIVATE)
        }
        // Passing prefs here reads the lazy value at once, so the file opens when the object is
        // constructed.
        SharedPreferenceDelegate(prefs, "com.torlanix.invitecode.InviteCodeSharedPrefs.isMGOEnabled", false)
    }
}
